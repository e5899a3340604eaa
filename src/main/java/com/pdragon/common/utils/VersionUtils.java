/*
 * Reads this app's version name and code from PackageManager and records the current code under
 * "LAST_VER". CommonUtil.isFirstStartVer compares against that stored code, so calling setLastVer
 * ends the first-start state for this version.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
    private static final VersionUtils instance = new VersionUtils();

    public static VersionUtils getInstance() {
        return instance;
    }

    private PackageInfo info(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo keeps callers free of null checks: its versionName is null and
            // its version code is 0.
            return new PackageInfo();
        }
    }

    public String getVersionName(Context ctx) {
        return TypeUtil.ObjectToString(info(ctx).versionName);
    }

    public String getVersionNameOrg(Context ctx) {
        // Unlike getVersionName, this passes a null name through unchanged.
        return info(ctx).versionName;
    }

    public int getVersionCode(Context ctx) {
        // The long code is narrowed to int, keeping only the low 32 bits, and this value is
        // compared with the stored LAST_VER.
        return (int) info(ctx).getLongVersionCode();
    }

    public void setLastVer(Context ctx) {
        // Stores the current code, so isFirstStartVer returns false from then on until the version
        // code changes.
        SharedPreferencesUtil.getInstance().setInt(ctx, "LAST_VER", getVersionCode(ctx));
    }
}
