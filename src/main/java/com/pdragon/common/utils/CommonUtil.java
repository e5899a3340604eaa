/*
 * Static helpers over the current app's package: manifest meta-data lookups, process and network
 * facts, and a URL launcher. Most meta-data readers go through getMetaValue. That method turns
 * whatever the bundle holds into a string, so numeric entries are parsed again by callers such as
 * getDesignMode. The first-start check pairs with VersionUtils.setLastVer through the "LAST_VER"
 * preference. The interstitial flag is process-wide static state with no persistence.
 */
package com.pdragon.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pdragon.common.UserAppHelper;
import com.valdarix.common.UserApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class CommonUtil {
    /**
     * Starts true on every process start; nothing here saves it.
     */
    private static boolean allowShowInter = true;

    public static String getProcessName(Context ctx, int pid) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes of this app; when no entry has the pid, the loop ends and
        // null is returned.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static String getAppPkgName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getAppRealPkgName(Context ctx) {
        return ctx.getApplicationContext().getPackageName();
    }

    /** The app's manifest meta-data value as a string, "" when absent. */
    public static String getAndroidValue(String key) {
        return getMetaValue(UserAppHelper.curApp(), key);
    }

    /**
     * Returns "" both when the package lookup fails and when the manifest has no meta-data at all,
     * so callers cannot tell a missing key from a missing bundle.
     */
    private static String getMetaValue(Context ctx, String key) {
        try {
            Bundle metaData = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Non-string values come back as their toString, e.g. an integer 3 as "3" and a
            // boolean as "true"; an absent key is null and becomes "".
            return metaData == null ? "" : TypeUtil.ObjectToString(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppSecret(Context ctx) {
        return getMetaValue(ctx, "DBT_APPSECRET");
    }

    public static String getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static String getAppVerType(Context ctx) {
        return getMetaValue(ctx, "APP_VER_TYPE");
    }

    /** The first IPv4 address that is not loopback, "" when none. */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are taken in enumeration order, and the first match
            // ends the search, so with several networks up the result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and the method falls through to the empty result.
            DBTLogger.LogE("CommonUtil", e.toString());
        }
        return "";
    }

    public static void setAllowShowInter(boolean isAllow) {
        allowShowInter = isAllow;
    }

    public static boolean isAllowShowInter() {
        return allowShowInter;
    }

    /** Opens the app or page for the url; false when nothing can open it. */
    public static boolean doOpenApp(Context ctx, String url) {
        // FLAG_ACTIVITY_NEW_TASK is set because ctx may be a non-Activity context, which cannot
        // start an activity without it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first turns "no app handles this url" into a false return instead
        // of an exception from startActivity.
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            return false;
        }
        ctx.startActivity(intent);
        return true;
    }

    /** True until VersionUtils.setLastVer has recorded this version. */
    public static boolean isFirstStartVer(Context ctx) {
        // Before anything is stored the default -1 never matches a real version code, so a fresh
        // install counts as first start. Example: stored 12 and current 13 gives true until
        // setLastVer writes 13.
        return SharedPreferencesUtil.getInstance().getInt(ctx, "LAST_VER", -1) != VersionUtils.getInstance().getVersionCode(ctx);
    }

    public static int getDesignMode(Context ctx) {
        // DESIGN_MODE arrives as text, e.g. "1" gives 1; missing or non-numeric gives 0.
        return TypeUtil.ObjectToIntDef(getMetaValue(ctx, "DESIGN_MODE"), 0);
    }

    public static String getGameId(Context ctx) {
        return getMetaValue(ctx, "GAME_ID");
    }

    /** True only when key is the manifest's DBT_APPKEY. */
    public static boolean checkAppKey(Context ctx, String key) {
        // The emptiness check comes first, so a null or empty key is rejected even when the
        // manifest value is also empty.
        return !TextUtils.isEmpty(key) && key.equals(UserApp.getAppKeyFromManifest(ctx));
    }
}
