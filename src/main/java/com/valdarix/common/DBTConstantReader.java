/*
 * Loads the key=value properties file from the app's assets on first use and serves trimmed string
 * or integer values from it. Loading is guarded by a class-level lock and happens once on success.
 * After a failed read, the table stays null, every lookup returns "" or the default, and each
 * later lookup tries to load the file again. UserAppEnv.appContext must be set before the first
 * lookup.
 */
package com.valdarix.common;

import com.pdragon.common.UserAppEnv;
import com.pdragon.common.utils.DBTLogger;
import com.pdragon.common.utils.TypeUtil;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The game's constants: the key=value file assets/DBTConstant.properties, read once. */
public class DBTConstantReader {
    private static final String FILE = "DBTConstant.properties";
    /**
     * Null until a successful load; assigned only after the whole file has parsed, so readers
     * never see a partly filled table.
     */
    private static Properties constants;

    public static synchronized void init() {
        // Makes repeated calls cheap once loaded; without this each lookup would reread the asset.
        if (constants != null) {
            return;
        }
        // A UTF-8 reader makes non-ASCII values load correctly, which the default stream form of
        // Properties.load would not do.
        try (Reader in = new InputStreamReader(UserAppEnv.appContext.getAssets().open(FILE), StandardCharsets.UTF_8)) {
            Properties loaded = new Properties();
            loaded.load(in);
            constants = loaded;
        } catch (Exception e) {
            DBTLogger.LogE("DBTConstantReader", FILE + " not read: " + e);
        }
    }

    /** The value, "" when unset. */
    public static String getValue(String key) {
        init();
        // Trimming removes trailing spaces that Properties keeps, e.g. "COUNT=3 " gives "3".
        return constants == null ? "" : constants.getProperty(key, "").trim();
    }

    public static int getAdsContantValueInt(String key, int def) {
        // Example: an unset key gives "" and so def; "COUNT=3" gives 3.
        return TypeUtil.ObjectToIntDef(getValue(key), def);
    }
}
