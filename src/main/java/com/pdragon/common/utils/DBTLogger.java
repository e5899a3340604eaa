/*
 * Routes SDK logging to Android's Log. Caller-tagged messages are gated on Constant.DEBUGMODE,
 * while the public calls use one fixed tag. The gate is read on every call, so changing the flag
 * at run time takes effect at once.
 */
package com.pdragon.common.utils;

import android.util.Log;

import com.pdragon.common.Constant;

/** LogD/LogI/LogE print only while Constant.DEBUGMODE is on; PublicLogD/PublicLogE always. */
public class DBTLogger {
    /**
     * Fixed tag for the always-on calls, so they can be filtered apart from the debug output.
     */
    private static final String PUBLIC_TAG = "DBT-SDK";

    public static void LogD(String tag, String msg) {
        if (Constant.DEBUGMODE) {
            Log.d(tag, msg);
        }
    }

    public static void LogI(String tag, String msg) {
        if (Constant.DEBUGMODE) {
            Log.i(tag, msg);
        }
    }

    public static void LogE(String tag, String msg) {
        if (Constant.DEBUGMODE) {
            Log.e(tag, msg);
        }
    }

    public static void PublicLogD(String msg) {
        Log.d(PUBLIC_TAG, msg);
    }

    public static void PublicLogE(String msg) {
        Log.e(PUBLIC_TAG, msg);
    }

    /**
     * Lets callers skip building costly log strings when the debug calls would print nothing
     * anyway.
     */
    public static boolean isShowLog() {
        return Constant.DEBUGMODE;
    }
}
