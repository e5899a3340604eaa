/*
 * Both pages open the URL read from DBTConstantReader through a VIEW intent, and open logs any
 * failure to start it, so a missing viewer leaves the player where they were.
 */
package com.pdragon.common.policy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pdragon.common.utils.DBTLogger;
import com.valdarix.common.DBTConstantReader;

/** Opens the privacy policy and user agreement pages named in the game's constants. */
public class PrivacyHelper {
    public static void gotoPrivacyPolicyStatic(Activity act) {
        open(act, DBTConstantReader.getValue("privacyUrl"));
    }

    public static void gotoTermsServiceStatic(Activity act) {
        open(act, DBTConstantReader.getValue("termsUrl"));
    }

    private static void open(Activity act, String url) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Nothing is rethrown, so the caller gets no sign of the failure.
            DBTLogger.LogE("PrivacyHelper", "no page for " + url + ": " + e);
        }
    }
}
