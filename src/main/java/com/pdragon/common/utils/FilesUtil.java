/*
 * Builds content URIs for files through the SDK's FileProvider, whose authority is the app package
 * plus a fixed suffix. Example: package com.example.game gives authority
 * com.example.game.dbtfileprovider.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FilesUtil {
    /** The game's package plus the suffix under which the SDK's manifest declares the FileProvider. */
    public static String getDBTFileProviderAuthorities(Context ctx) {
        return ctx.getPackageName() + ".dbtfileprovider";
    }

    public static Uri getFileUri(Context ctx, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths, and callers here do not catch it.
        return FileProvider.getUriForFile(ctx, getDBTFileProviderAuthorities(ctx), file);
    }
}
