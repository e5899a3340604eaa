/*
 * Checks the calls that VALDARIXConfigure and UserApp hand on to modules: login through the
 * configured platform, the answers of pay, notify and exit, EEA by device country, the GDPR
 * dialog, revenue to AppsFlyer and Toutiao, one-off Toutiao registration, review in the app or in
 * the store, and organic-install status from stored AppsFlyer data. Delegates append to answers,
 * so order and codes can be checked together.
 */
package com.valdarix.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.pdragon.common.utils.SharedPreferencesUtil;
import com.valdarix.common.login.UserInfo;
import com.valdarix.common.pay.DBTPayInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends SdkTestBase {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and an empty
     * answers list.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    @Test
    public void loginThroughTheConfiguredPlatform() {
        VALDARIXConfigure.loginInit();
        VALDARIXConfigure.login(act, (code, msg) -> answers.add(code + ""));
        UserInfo user = VALDARIXConfigure.getUserInfo(act);
        // "qq" comes from the qqAppKey constant; the next test empties that key and login fails.
        assertEquals("qq", user.platform);
        assertEquals("[1]", answers.toString());
    }

    @Test
    public void loginWithoutAPlatformFails() throws Exception {
        // With qqAppKey empty, no platform is configured, so switchLogin answers 0.
        setConstant("qqAppKey", "");
        VALDARIXConfigure.loginInit();
        VALDARIXConfigure.switchLogin(act, (code, msg) -> answers.add(code + ""));
        assertEquals("[0]", answers.toString());
    }

    @Test
    public void payAnswersUnpaidAndNotifiesAndExits() {
        DBTPayInfo info = new DBTPayInfo();
        info.productId = "coins";
        VALDARIXConfigure.buyProduct(act, info, (code, msg) -> answers.add("buy " + code));
        VALDARIXConfigure.notifyProductResult(act, "order1", "sign", "ok", (code, msg) -> answers.add(msg));
        VALDARIXConfigure.exit(act, (code, msg) -> answers.add("exit " + code));
        // The list order shows each delegate answered before the next call began. Notify's message
        // is the order id and the pay result joined by a space.
        assertEquals("[buy 0, order1 ok, exit 1]", answers.toString());
    }

    @Test
    public void eeaFromTheDeviceCountry() {
        // setQualifiers changes the device locale, so Germany is in the EEA and the US is not.
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertTrue(VALDARIXConfigure.isLocationInEea());
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertFalse(VALDARIXConfigure.isLocationInEea());
    }

    @Test
    public void gdprDialogAnswerReachesTheDelegate() {
        VALDARIXConfigure.showGDPRDialogInGame(act, (code, msg) -> answers.add(code + ""));
        // The positive button answers 1 and the negative 0, in game and at launch alike.
        click(DialogInterface.BUTTON_POSITIVE);
        VALDARIXConfigure.showGDPRDialogInLuncher(act, (code, msg) -> answers.add(code + ""));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[1, 0]", answers.toString());
    }

    @Test
    public void revenueReachesAppsFlyerAndToutiaoRounded() {
        // AppsFlyer gets the float unchanged, Toutiao an int with count 1: 2.6 gives 3 and 2.3
        // gives 2, but 0.4 gives 1, so an amount that rounds to 0 is raised to 1.
        UserApp.onEventRevenue(2.6f, "o1", "p1", "USD");
        UserApp.onEventRevenue(2.3f, "o2", "p1", "USD");
        UserApp.onEventRevenue(0.4f, "o3", "p1", "USD");
        assertEquals(1, countLogs("AppsFlyerStandIn", "revenue 2.6 USD o1 p1"));
        assertEquals(1, countLogs("ToutiaoStandIn", "purchase o1 p1 1 USD true 3"));
        assertEquals(1, countLogs("ToutiaoStandIn", "purchase o2 p1 1 USD true 2"));
        assertEquals(1, countLogs("ToutiaoStandIn", "purchase o3 p1 1 USD true 1"));
    }

    @Test
    public void toutiaoRegisterIsSentOnce() {
        UserApp.toutiaoRegister(app);
        // The second call sends nothing: the registration is reported only once.
        UserApp.toutiaoRegister(app);
        assertEquals(1, countLogs("ToutiaoStandIn", "register DBT true"));
    }

    @Test
    public void evaluateInAppOrInTheStore() throws Exception {
        // With the default constants, the review goes through the in-app review module.
        // CommentType "0" instead opens the store's details page for the app's package.
        VALDARIXConfigure.goEvaluate(act);
        assertEquals(1, countLogs("InAppReviewStandIn", "reviewToGooglePlay"));
        setConstant("CommentType", "0");
        VALDARIXConfigure.goEvaluate(act);
        assertEquals(Uri.parse("market://details?id=com.valdarix.example"), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void organicInstallFromTheAppsFlyerStatus() {
        // -1 while no AF_STATUS is stored; "organic" gives 0 and "Non-organic" gives 1.
        assertEquals(-1, VALDARIXConfigure.getOrganicInstall());
        SharedPreferencesUtil.getInstance().setString(app, "AF_STATUS", "organic");
        assertEquals(0, VALDARIXConfigure.getOrganicInstall());
        SharedPreferencesUtil.getInstance().setString(app, "AF_STATUS", "Non-organic");
        assertEquals(1, VALDARIXConfigure.getOrganicInstall());
    }
}
