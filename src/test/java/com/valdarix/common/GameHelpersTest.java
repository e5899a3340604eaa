/*
 * Checks small helpers reached through VALDARIXConfigure: the sensitive-word lookup, the feedback
 * dialog end to end up to StatServer, the licence strings from the constants, the view intents for
 * the policy pages, the log switch and the channel. Only the feedback test needs the full start
 * through startAndAgree; the others use a bare Robolectric activity or static calls.
 */
package com.valdarix.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.valdarix.stub.StatServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class GameHelpersTest extends SdkTestBase {
    @Test
    public void sensitiveWordsFoundAreCommaJoined() {
        // Found words come back comma-joined, but not in text order: "hack" comes first in the
        // text yet second in the answer. No match gives "", not null.
        assertEquals("cheat,hack", VALDARIXConfigure.checkSensitiveWord("no hack, no cheat"));
        assertEquals("", VALDARIXConfigure.checkSensitiveWord("a friendly game"));
    }

    /**
     * The dialog's view is the EditText itself, so the cast works; click also idles the main
     * looper, so the Send handler has run when this returns.
     */
    private static void sendFeedback(Activity act, String text) {
        VALDARIXConfigure.showFeedback(act);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsNot() throws Exception {
        Activity act = startAndAgree(true);
        // A single space trims to empty, so only the toast may result.
        sendFeedback(act, " ");
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        sendFeedback(act, "More levels please");
        assertNotNull(awaitEvent("\"name\":\"feedback\",\"values\":{\"text\":\"More levels please\"}"));
        // Exactly one feedback event proves the blank attempt sent nothing.
        assertEquals(1, StatServer.events.stream().filter(e -> e.contains("\"feedback\"")).count());
    }

    @Test
    public void licenceNumberFromTheConstants() throws Exception {
        assertEquals("Licence No. ISBN 978-7-498-00001-2", VALDARIXConfigure.getGameBanhaoString());
        // setConstant edits the live constants; resetSdk drops them after the test, so no other
        // test sees the empty code.
        setConstant("banhaoCode", "");
        assertEquals("", VALDARIXConfigure.getGameBanhaoCode());
    }

    @Test
    public void policyPagesOpenTheirAddresses() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        VALDARIXConfigure.jumpToPrivacyPolicyView(act);
        // Each jump starts a view intent whose data is the page's configured address; the
        // Robolectric shadow hands back the intent that was started next.
        assertEquals(Uri.parse("https://example.com/privacy"), shadowOf(act).getNextStartedActivity().getData());
        VALDARIXConfigure.jumpToUserAgreementView(act);
        assertEquals(Uri.parse("https://example.com/terms"), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void logSwitchAndChannel() {
        // Logging is off for the first line and on for the second, so under the tag only "shown"
        // may be recorded, once.
        VALDARIXConfigure.setLogEnabled(false);
        UserApp.LogD("GameTag", "hidden");
        VALDARIXConfigure.setLogEnabled(true);
        UserApp.LogD("GameTag", "shown");
        assertEquals(0, countLogs("GameTag", "hidden"));
        assertEquals(1, countLogs("GameTag", "shown"));
        // getChannel answers "google_play", while UserApp.getAppChannel answers "google" in
        // UserAppHelpersTest, so the two read different values.
        assertEquals("google_play", VALDARIXConfigure.getChannel(app));
    }
}
