/*
 * Shows short or long toasts with a given context or with the Application held by UserAppHelper.
 * The direct calls must run on a thread with a Looper, normally the main thread. showToastInThread
 * exists for other threads and defers the toast by posting it to the main looper.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pdragon.common.UserAppHelper;

/** Toasts; without a Context they show on the Application that the SDK holds. */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();

    public static ToastUtils getInstances() {
        return instance;
    }

    public void showToast(Context ctx, String msg, int duration) {
        // duration is passed straight to Toast, so it should be LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(ctx, msg, duration).show();
    }

    public void showToast(Context ctx, String msg) {
        showToast(ctx, msg, Toast.LENGTH_SHORT);
    }

    public void showToastEx(Context ctx, String msg, boolean length) {
        showToast(ctx, msg, length ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void showToast(String msg) {
        showToast(UserAppHelper.curApp(), msg);
    }

    public void showToastLong(Context ctx, String msg) {
        showToast(ctx, msg, Toast.LENGTH_LONG);
    }

    public void showToastLong(String msg) {
        showToastLong(UserAppHelper.curApp(), msg);
    }

    /** Callable from any thread: the toast is posted to the main thread. */
    public void showToastInThread(final Context ctx, final String msg, final boolean length) {
        // A new Handler bound to the main looper queues the toast; the call returns before the
        // toast is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToastEx(ctx, msg, length);
            }
        });
    }
}
