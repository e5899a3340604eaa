/*
 * Reads and writes identifiers and third-party keys as string entries in the shared SDK
 * preferences. Missing entries read as "", numeric ones parse to 0, and the registration flag
 * reads as false. The one exception is getUmengAppKey, an instance method that reads manifest
 * meta-data instead of preferences.
 */
package com.pdragon.common.utils;

import android.content.Context;

/** The ids and keys that the SDK keeps for the statistics and the third-party modules. */
public class UnionIdUtils {
    private static final UnionIdUtils instance = new UnionIdUtils();

    public static UnionIdUtils getInstance() {
        return instance;
    }

    /**
     * Every getter built on this returns "" for a key never written.
     */
    private static String get(Context ctx, String key) {
        return SharedPreferencesUtil.getInstance().getString(ctx, key, "");
    }

    /**
     * Writes are applied asynchronously but are visible to the next read in this process.
     */
    private static void set(Context ctx, String key, String value) {
        SharedPreferencesUtil.getInstance().setString(ctx, key, value);
    }

    /** The union id: the game's app key. */
    public static void setDbtId(Context ctx, String dbtId) {
        set(ctx, "DBT_ID", dbtId);
    }

    public static String getDbtId(Context ctx) {
        return get(ctx, "DBT_ID");
    }

    public String getUmengAppKey() {
        // Reads the manifest meta-data, not the stored "UMENG_KEY" that getDBTUmengKey returns;
        // the two can differ.
        return CommonUtil.getAndroidValue("UMENG_APPKEY");
    }

    public static String getToutiaoName(Context ctx) {
        return get(ctx, "TOUTIAO_NAME");
    }

    public static void setToutiaoName(Context ctx, String value) {
        set(ctx, "TOUTIAO_NAME", value);
    }

    public static int getToutiaoId(Context ctx) {
        // Stored as text by setToutiaoId; e.g. "1234" reads as 1234, while absent or non-numeric
        // reads as 0.
        return TypeUtil.ObjectToIntDef(get(ctx, "TOUTIAO_ID"), 0);
    }

    public static void setToutiaoId(Context ctx, String value) {
        set(ctx, "TOUTIAO_ID", value);
    }

    public static boolean getToutiaoRegister(Context ctx) {
        // Defaults to false until setToutiaoRegister has stored a value.
        return SharedPreferencesUtil.getInstance().getBoolean(ctx, "TOUTIAO_REGISTER", false);
    }

    public static void setToutiaoRegister(Context ctx, boolean value) {
        SharedPreferencesUtil.getInstance().setBoolean(ctx, "TOUTIAO_REGISTER", value);
    }

    /** The AppsFlyer values, as the AppsFlyer module keeps them. */
    public static String getAppsflyerId(Context ctx) {
        return get(ctx, "AF_ID");
    }

    public static String getAppsflyerMedia(Context ctx) {
        return get(ctx, "AF_MEDIA");
    }

    public static String getAppsflyerCamp(Context ctx) {
        return get(ctx, "AF_CAMP");
    }

    public static String getAppsflyerSetid(Context ctx) {
        return get(ctx, "AF_SETID");
    }

    public static String getBuglyKey(Context ctx) {
        return get(ctx, "BUGLY_KEY");
    }

    public static void setBuglyKey(Context ctx, String value) {
        set(ctx, "BUGLY_KEY", value);
    }

    public static String getDBTUmengKey(Context ctx) {
        // Reads the value that setUmengKey writes.
        return get(ctx, "UMENG_KEY");
    }

    public static void setUmengKey(Context ctx, String value) {
        set(ctx, "UMENG_KEY", value);
    }
}
