/*
 * Package-level helpers: install time lookup, checking whether a package is installed, and
 * launching the system installer on an APK. The installer is launched through a FileProvider
 * content URI from FilesUtil. The APK file must therefore lie under the provider's configured
 * paths, or the launch fails.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;

public class InstallUtils {
    private static final InstallUtils instance = new InstallUtils();

    public static InstallUtils getInstance() {
        return instance;
    }

    public long getCurrentInstallTime(Context ctx) {
        try {
            // firstInstallTime is in milliseconds since the epoch; a package lookup failure gives
            // 0.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Starts the package installer on the file: 0, or -1 when the file is missing, -2 when it can't start. */
    public int installApk(Context ctx, File file) {
        if (file == null || !file.exists()) {
            return -1;
        }
        try {
            // The read-permission grant lets the installer open the content URI, and NEW_TASK
            // allows starting from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FilesUtil.getFileUri(ctx, file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(intent);
            return 0;
        } catch (Exception e) {
            DBTLogger.LogE("InstallUtils", "installer not started: " + e);
            return -2;
        }
    }

    public boolean checkInstallPkg(Context ctx, String pkgName) {
        try {
            // A lookup that succeeds means installed; any NameNotFoundException means not
            // installed.
            ctx.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
