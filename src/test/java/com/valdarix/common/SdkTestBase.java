/*
 * Shared base for the SDK's Robolectric tests. It starts StatServer once per class and empties its
 * events and served configuration before each test. It also offers reflection setters for private
 * statics and constants, a polling wait, log counting, dialog clicks, and the example's full start
 * with privacy agreed and the permission answered. Helpers that click expect a dialog to be
 * showing.
 */
package com.valdarix.common;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.pdragon.common.utils.ActivityLifecycleCallbackUtils;
import com.valdarix.example.MainActivity;
import com.valdarix.stub.StatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.Supplier;

/**
 * Robolectric makes ExampleApp (and so runs initSDK) before each test but keeps static state between
 * tests: each test ends by dropping the SDK's singletons and the constants it changed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * The application the runner built, and so the one initSDK was given before each test.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StatServer.start();
    }

    @Before
    public void clearServer() {
        // Clearing before each test keeps one test's events from meeting another test's
        // awaitEvent.
        StatServer.events.clear();
        StatServer.config.clear();
    }

    @After
    public void resetSdk() throws Exception {
        setStatic(UserApp.class, "instance", null);
        setStatic(DBTConstantReader.class, "constants", null);
        setStatic(ActivityLifecycleCallbackUtils.class, "instance", null);
    }

    /**
     * Works only on static fields: a null receiver on an instance field makes Field.set throw.
     */
    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Edits the live Properties in place, so it needs the constants already loaded; while the
     * field is null this throws NullPointerException.
     */
    static void setConstant(String key, String value) throws Exception {
        Field field = DBTConstantReader.class.getDeclaredField("constants");
        field.setAccessible(true);
        ((Properties) field.get(null)).setProperty(key, value);
    }

    /** Waits up to 5 s, idling the main looper, until the value is there; null if it never comes. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit.
        for (int i = 0; i < 100; i++) {
            // Idling before each check runs work posted to the main thread, such as toasts and
            // dialog handlers.
            ShadowLooper.idleMainLooper();
            T result = value.get();
            // Boolean.FALSE counts as not there, so a Supplier<Boolean> condition waits until true
            // and then returns Boolean.TRUE.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The first event the stub server holds that contains the text. */
    static String awaitEvent(String text) throws InterruptedException {
        // Matches raw substrings of the stored JSON text, so key order and spacing in the pattern
        // must match what the SDK sends.
        return await(() -> StatServer.events.stream().filter(e -> e.contains(text)).findFirst().orElse(null));
    }

    static int countLogs(String tag, String msg) {
        // Counts the messages under tag that contain msg, so a prefix such as "initAfterPrivacy("
        // matches any arguments.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(msg)).count();
    }

    static void click(int button) {
        // With no dialog showing, getLatestAlertDialog gives null and this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets the click's handlers and anything they post run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the example's activity, agrees to the privacy dialog and answers the permission request. */
    static MainActivity startAndAgree(boolean grant) {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first dialog after setup is the privacy dialog; its positive button agrees and leads
        // to the permission request.
        click(DialogInterface.BUTTON_POSITIVE);
        // Answers the request directly with code 1000, the code the SDK's permission handling is
        // checked with, granted or denied by grant.
        act.onRequestPermissionsResult(1000, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return act;
    }
}
