/*
 * Loads the trimmed, non-blank lines of the word list into an ordered set when init runs, which
 * must come after UserAppEnv.initStaticLibrary; a read failure is logged and leaves the set as it
 * was.
 */
package com.pdragon.common.sensitiveword;

import com.pdragon.common.UserAppEnv;
import com.pdragon.common.utils.DBTLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/** Finds the words of the SDK's word list (assets/sensitive_words.txt) in a text. */
public class SensitiveWordUtil {
    private static final Set<String> words = new LinkedHashSet<>();

    public static void init() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                UserAppEnv.appContext.getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
        } catch (Exception e) {
            DBTLogger.LogE("SensitiveWordUtil", "word list not read: " + e);
        }
    }

    public static Set<String> getSensitiveWord(String text) {
        Set<String> found = new LinkedHashSet<>();
        for (String word : words) {
            // Plain case-sensitive substring search with overlaps included: words ab and b both
            // match abc. Null text, or no words loaded, gives an empty set.
            if (text != null && text.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }
}
