/*
 * Wraps one private preferences file named "DBT_SDK" that the whole SDK shares. Every utility that
 * stores device ids, versions, global parameters or third-party keys lands in this file, so key
 * names must not collide. Each call fetches the preferences object from the given context rather
 * than caching it.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's one preferences file. */
public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        return ctx.getSharedPreferences("DBT_SDK", Context.MODE_PRIVATE);
    }

    public String getString(Context ctx, String key, String defValue) {
        return prefs(ctx).getString(key, defValue);
    }

    public void setString(Context ctx, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value even if the process dies before the write.
        prefs(ctx).edit().putString(key, value).apply();
    }

    public int getInt(Context ctx, String key, int defValue) {
        // A key must be read with the same type it was written; reading a string key as an int
        // throws ClassCastException.
        return prefs(ctx).getInt(key, defValue);
    }

    public void setInt(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    public void setBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }
}
