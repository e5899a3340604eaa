/*
 * Drives the example MainActivity's start: privacy dialog, permission request, the SDK's
 * after-privacy start and the launch events. It also covers a restart with a fresh UserApp, a
 * denied permission, a second start after agreeing, and refusal in the privacy dialog. Log counts
 * under UserApp.TAG show how often initAfterPrivacy ran.
 */
package com.valdarix.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.pdragon.common.PermissionResultDelegate;
import com.pdragon.common.policy.ui.PrivacyManagerImp;
import com.valdarix.example.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MainActStartTest extends SdkTestBase {
    @Test
    public void agreeAndGrantRunsTheStartAfterPrivacyOnceAndCountsLaunches() throws Exception {
        MainActivity act = startAndAgree(true);
        assertSame(act, UserApp.getInstance().getMainAct());
        assertNotNull(awaitEvent("\"name\":\"app_open_life_first_day_first\""));
        // A second MainActivity must not rerun the after-privacy start; the count of 1 below
        // covers both starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, countLogs(UserApp.TAG, "initAfterPrivacy("));

        // Dropping the singleton and calling initSDK again with the same key restarts the SDK in
        // the same process; the next start must still report an app_open in the app category.
        setStatic(UserApp.class, "instance", null);
        VALDARIXConfigure.initSDK(app, "example-appkey-1");
        startAndAgree(true);
        assertNotNull(awaitEvent("\"category\":\"app\",\"name\":\"app_open\""));
    }

    @Test
    public void deniedPermissionsStillStartTheSdkAndTellTheDelegate() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        VALDARIXConfigure.requestPermissions(act, new PermissionResultDelegate() {
            public void requestPermissionsSuccess() {
                answers.add("success");
            }

            public void requestPermissionsFail() {
                answers.add("fail");
            }
        });
        // The positive click answers the dialog shown before the request; then a denied
        // READ_PHONE_STATE result (-1 is PERMISSION_DENIED) with request code 1000 must reach
        // requestPermissionsFail only.
        click(DialogInterface.BUTTON_POSITIVE);
        VALDARIXConfigure.requestPermissionsResult(1000, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        assertEquals("[fail]", answers.toString());
        // A denied permission still starts the SDK, once.
        assertEquals(1, countLogs(UserApp.TAG, "initAfterPrivacy("));
    }

    @Test
    public void aSecondStartAfterAgreeShowsNoDialog() {
        startAndAgree(true);
        // Reset, so a dialog left from the first start can't meet the null check.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disagreeAnswersZero() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at -1, so a delegate that is never called fails the check instead of passing as
        // 0.
        final int[] code = {-1};
        new PrivacyManagerImp().showPrivacy(act, (c, msg) -> code[0] = c);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, code[0]);
    }
}
