/*
 * Static helpers that track launches in SharedPreferences, feed the two statistics agents and keep
 * device values they send. addeUserLauncher must run before the launch getters, which return 0 and
 * false until then. Launch days are epoch-day numbers from the device's local date, so comparisons
 * are whole-day differences. Events from onEvent wait in DBTStatisticsAgent until its startRun;
 * those from onNewEvent wait in NDStatisticsAgent until its flush.
 */
package com.pdragon.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.pdragon.common.newstatistic.NDStatisticsAgent;
import com.pdragon.common.onlineconfig.DBTOnlineConfigAgent;
import com.pdragon.common.statistic.DBTStatisticsAgent;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.valdarix.common.UserApp;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BaseActivityHelper {
    private static int launcherCount;
    private static boolean firstInLife;
    private static boolean firstEveryDay;

    private static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    /** Counts this launch and works out whether it is the first ever and the first of the day. */
    public static void addeUserLauncher(Context ctx) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The stored count is read and incremented before any write, so the first launch gives 1
        // and marks firstInLife.
        launcherCount = sp.getInt(ctx, "LAUNCHER_COUNT", 0) + 1;
        firstInLife = launcherCount == 1;
        // A missing day reads as -1, which no epoch day equals, so the very first launch also
        // counts as first of the day; stored 100 with today 100 gives false, with today 101 gives
        // true.
        firstEveryDay = sp.getInt(ctx, "LAUNCHER_DAY", -1) != today();
        sp.setInt(ctx, "LAUNCHER_COUNT", launcherCount);
        sp.setInt(ctx, "LAUNCHER_DAY", today());
        if (firstInLife) {
            sp.setInt(ctx, "FIRST_LAUNCHER_DAY", today());
        }
    }

    public static int getUserLauncherCount() {
        return launcherCount;
    }

    public static boolean isFirstLuncherInLife() {
        return firstInLife;
    }

    public static boolean isFirstLuncherEveryDay() {
        return firstEveryDay;
    }

    public static void initStatistics(Context ctx, ExecutorService executor) {
        NDStatisticsAgent.getInstance().init(ctx);
    }

    /** Reports the return on the day after the first launch's day, once. */
    public static void onEventNextDayStart(Context ctx) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        int firstDay = sp.getInt(ctx, "FIRST_LAUNCHER_DAY", -1);
        // Only a launch on exactly the next day reports: FIRST_LAUNCHER_DAY 100 reports on day
        // 101, while a player who first returns on day 102 never does. The flag is set before
        // reporting, so later launches on day 101 skip it.
        if (firstDay >= 0 && today() == firstDay + 1 && !sp.getBoolean(ctx, "NEXT_DAY_START", false)) {
            sp.setBoolean(ctx, "NEXT_DAY_START", true);
            onEvent("app", "next_day_start");
        }
    }

    public static void onEvent(String category, String key) {
        DBTStatisticsAgent.instance().onEvent(category, key);
    }

    public static void onNewEvent(String name, Map values) {
        NDStatisticsAgent.getInstance().onEvent(name, values);
    }

    /** Reports the install and first open once per install, off the main thread. */
    public static void uploadDownAndOpenInThread() {
        final Context ctx = UserAppHelper.curApp();
        UserAppHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
                // The flag is written before sending, so if DBTStatisticsAgent has no queue yet,
                // startRun returns and the event waits in its list rather than being queued again;
                // startRun also sends every other queued event.
                if (!sp.getBoolean(ctx, "DOWN_AND_OPEN", false)) {
                    sp.setBoolean(ctx, "DOWN_AND_OPEN", true);
                    onEvent("app", "down_and_open");
                    DBTStatisticsAgent.instance().startRun(ctx);
                }
            }
        });
    }

    /** Keeps the WebView user agent, which the statistics requests send. */
    public static void loadDeviceUAInMainThread(final Context ctx) {
        // The value is stored later on the main looper, so statistics posted before this runnable
        // executes send an empty user agent.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtil.getInstance().setString(ctx, "DEVICE_UA", WebSettings.getDefaultUserAgent(ctx));
            }
        });
    }

    /** Hands the game's main activity on to UserApp. */
    public static void initGameStatic(Activity act) {
        UserApp.getInstance().initMainGameAct(act);
    }

    public static String getOnlineConfigParams(String key) {
        return DBTOnlineConfigAgent.getConfigParams(key);
    }
}
