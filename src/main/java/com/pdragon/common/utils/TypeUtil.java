/*
 * Null-tolerant conversions: null becomes "", and failed integer parsing returns the caller's
 * default.
 */
package com.pdragon.common.utils;

public class TypeUtil {
    public static String ObjectToString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static int ObjectToIntDef(Object obj, int def) {
        try {
            // Examples: " 12 " gives 12, while "1.5", "", null and "99999999999" (past int range)
            // all give def.
            return Integer.parseInt(ObjectToString(obj).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
