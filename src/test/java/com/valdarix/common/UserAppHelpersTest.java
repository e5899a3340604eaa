/*
 * Exercises UserApp's helpers one at a time on the app the runner already started: preferences,
 * the device id, manifest values, the app-key check, first start of a version, apk install, URL
 * parameters, a toast from another thread, a two-button dialog, foreground and background tracking
 * with time away, launcher tasks and the Toutiao id.
 */
package com.valdarix.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pdragon.common.AppForeBackgroundCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAppHelpersTest extends SdkTestBase {
    /**
     * Taken when the test instance is made, after the runner's initSDK, so it is the started
     * singleton.
     */
    private final UserApp userApp = UserApp.getInstance();

    @Test
    public void preferencesRoundTrip() {
        userApp.setSharePrefParamIntValue("level", 5);
        userApp.setSharePrefParamBooleanValue("sound", true);
        // Instance and static setters share one store, so the value set here through app reads
        // back through the instance.
        UserApp.setSharePrefParamValue(app, "name", "Ann");
        assertEquals(5, userApp.getSharePrefParamIntValue("level", 0));
        assertTrue(userApp.getSharePrefParamBooleanValue("sound", false));
        assertEquals("Ann", userApp.getSharePrefParamValue("name", ""));
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        // Before any id is made, getDeviceId(true) answers "", so that form only reads. The call
        // without an argument makes the id; later calls of both forms, and g_dbt_devceid, give the
        // same value.
        assertEquals("", UserApp.getDeviceId(true));
        String id = UserApp.getDeviceId();
        assertEquals(id, UserApp.getDeviceId());
        assertEquals(id, UserApp.getDeviceId(true));
        assertEquals(id, UserApp.g_dbt_devceid);
    }

    @Test
    public void channelsAndValuesFromTheManifest() {
        assertEquals("google", UserApp.getAppChannel());
        assertEquals("gp", UserApp.getChannelFlag());
        assertEquals("google", userApp.getChannelLocal());
        assertEquals(2001, userApp.getAdChannelId());
        assertEquals("example-game", UserApp.getGameId());
        assertEquals(2, UserApp.getDesignMode(app));
        assertEquals("example-umeng-appkey", UserApp.getUmengAppKey());
        // The static channel id is set and read back directly.
        UserApp.setAppChannelIdStatic(7);
        assertEquals(7, UserApp.getAppChannelIdStatic());
    }

    @Test
    public void appKeyIsCheckedAgainstTheManifest() {
        // The key must equal the manifest's value; any other key answers false.
        assertTrue(UserApp.checkAppKey(app, "example-appkey-1"));
        assertFalse(UserApp.checkAppKey(app, "another-key"));
    }

    @Test
    public void firstStartOfAVersionUntilItIsRecorded() {
        // True until setLastVer records the current version.
        assertTrue(UserApp.isFirstStartVer(app));
        UserApp.setLastVer(app);
        assertFalse(UserApp.isFirstStartVer(app));
    }

    @Test
    public void installApkStartsTheInstallerOnlyForAFile() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        // -1 while the file is absent; 0 once it exists and the installer is started.
        assertEquals(-1, UserApp.installApk(app, apk));
        new FileWriter(apk).close();
        assertEquals(0, UserApp.installApk(app, apk));
        Uri uri = shadowOf(app).getNextStartedActivity().getData();
        // The installer gets a content URI from the app's file provider (the package name plus
        // ".dbtfileprovider"), with the files directory mapped to "files".
        assertEquals("content://com.valdarix.example.dbtfileprovider/files/update.apk", uri.toString());
    }

    @Test
    public void urlParamsAreSavedClearedAndRestored() {
        // The intent's query gives the parameters level=3 and from=ad.
        UserApp.setGlobeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?level=3&from=ad")));
        userApp.initGlobalParams();
        assertEquals("3", userApp.getGParamValue("level"));
        // save keeps a copy, so removing "level" and restoring brings it back.
        userApp.saveGParamMap();
        userApp.removeGParam("level");
        userApp.restoreGParamMap();
        assertEquals("3", userApp.getGParamValue("level"));
        // After the copy is cleared, restore brings nothing back, and a missing parameter reads as
        // "".
        userApp.clearSaveGParamMap();
        userApp.removeGParam("level");
        userApp.restoreGParamMap();
        assertEquals("", userApp.getGParamValue("level"));
    }

    @Test
    public void toastFromAThreadAndTwoButtonDialog() throws Exception {
        // Called off the main thread; after join, await idles the main looper until the posted
        // toast shows.
        Thread thread = new Thread(() -> UserApp.showToastInThread(app, "saved", true));
        thread.start();
        thread.join();
        assertEquals("saved", await(ShadowToast::getTextOfLatestToast));
        List<String> clicks = new ArrayList<>();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // The positive button runs the first listener, so only "ok" is recorded.
        UserApp.showMessage2(act, "Quit?", "Leave the game?", "Leave", (d, w) -> clicks.add("ok"), (d, w) -> clicks.add("cancel"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[ok]", clicks.toString());
    }

    @Test
    public void topActivityAndTimeInTheBackground() {
        List<String> changes = new ArrayList<>();
        userApp.registerAppForeBackground(new AppForeBackgroundCallback() {
            public void onAppForeground() {
                changes.add("fore");
            }

            public void onAppBackground() {
                changes.add("back");
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), UserApp.getTopAct());
        // Pausing and stopping the only activity sends the app to the background; 5 s on the clock
        // later, getLastGoBackDu answers 5, so it counts whole seconds away, already while in the
        // background.
        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(5, userApp.getLastGoBackDu());
        controller.start();
        // Going back and returning each call the registered callback once, in that order.
        assertEquals("[back, fore]", changes.toString());
    }

    @Test
    public void launcherTasksCompleteWhenEachIsNotified() {
        // Only "ads" is notified, yet all tasks end complete, so "config", registered with true,
        // already counted as complete.
        userApp.registerLauncherTask("ads", false);
        userApp.registerLauncherTask("config", true);
        assertFalse(userApp.checkAllTaskComplate());
        userApp.notifyComplateLauncherTask("ads", true);
        assertTrue(userApp.checkAllTaskComplate());
    }

    @Test
    public void toutiaoIdIsKeptAsTextAndReadAsANumber() {
        // The id is stored as text and parsed on reading; "none" is not a number and reads as 0.
        UserApp.setToutiaoId(app, "42");
        assertEquals(42, UserApp.getToutiaoId(app));
        UserApp.setToutiaoId(app, "none");
        assertEquals(0, UserApp.getToutiaoId(app));
    }
}
