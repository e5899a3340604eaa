/*
 * Two static lookups of the entries "banhaoString" and "banhaoCode" through DBTConstantReader,
 * read afresh on each call, so a changed constant shows at once.
 */
package com.wedobest.banhao;

import com.valdarix.common.DBTConstantReader;

/** The game's licence number, from the game's constants ("" when unset). */
public class BanhaoAPI {
    public static String getBanhaoString() {
        return DBTConstantReader.getValue("banhaoString");
    }

    public static String getBanhaoCode() {
        return DBTConstantReader.getValue("banhaoCode");
    }
}
