package com.pdragon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UserFeedbackUtils {
    /** Opens the app's page in the store. */
    public static void gotoMaket(Activity act, String pkgName, String channel) {
        // The channel is logged only; it has no effect on the URL opened.
        DBTLogger.LogD("UserFeedbackUtils", "store page of " + pkgName + ", channel " + channel);
        try {
            // No NEW_TASK flag is set, so this relies on act being an Activity.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (Exception e) {
            DBTLogger.LogE("UserFeedbackUtils", "no store: " + e);
        }
    }
}
