/*
 * Shows simple alert dialogs: a one-button notice, or a confirm dialog with caller-supplied
 * actions. A dialog needs a context that can host a window, such as an Activity, and must be shown
 * from the main thread.
 */
package com.pdragon.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageUtils {
    private static final MessageUtils instance = new MessageUtils();

    public static MessageUtils getInstance() {
        return instance;
    }

    public void showMessage(Context ctx, String title, String content) {
        // A null listener means the OK button only dismisses the dialog.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showMessage2(Context ctx, String title, String content, String okStr,
                             DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // The confirm label comes from the caller, while the cancel label is the system's
        // localized "Cancel"; either listener may be null.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(content).setPositiveButton(okStr, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener).show();
    }
}
