/*
 * Process-wide app state: the Application, one cached thread pool, the app type and a table of
 * named start-up tasks. init must run before curApp, getThreadPool or the activity lookups return
 * anything but null. The activity lookups read ActivityLifecycleCallbackUtils' live fields.
 */
package com.pdragon.common;

import android.app.Activity;
import android.app.Application;

import com.pdragon.common.utils.ActivityLifecycleCallbackUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserAppHelper {
    private static final UserAppHelper instance = new UserAppHelper();
    private static ExecutorService threadPool;
    private static AppType appType;
    private Application app;
    /** Start-up task name -> complete. */
    private final Map<String, Boolean> launcherTasks = new LinkedHashMap<>();

    public static UserAppHelper getInstance() {
        return instance;
    }

    /** Runs first in UserApp.initUserApp: from here on the utils reach the app through curApp(). */
    public void init(Application app) {
        this.app = app;
        // The pool is static and made once, so a second init keeps the same pool.
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
    }

    public static Application curApp() {
        return instance.app;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    public static String getAppType() {
        return appType == null ? "" : appType.name();
    }

    public static void setAppType(AppType type) {
        appType = type;
    }

    public static Activity getTopAct() {
        return ActivityLifecycleCallbackUtils.getInstance(curApp()).topAct;
    }

    public static List<Activity> getActivitiesList() {
        // This is the same list the lifecycle callbacks change, not a copy.
        return ActivityLifecycleCallbackUtils.getInstance(curApp()).activities;
    }

    public synchronized void registerLauncherTask(String name, boolean isComplate) {
        launcherTasks.put(name, isComplate);
    }

    public synchronized boolean checkAllTaskComplate() {
        // True when every registered task is done or none is registered; registering a name again
        // overwrites its state.
        return !launcherTasks.containsValue(false);
    }

    public synchronized void notifyComplateLauncherTask(String name, boolean isTerminate) {
        // A name that was never registered is added as complete.
        launcherTasks.put(name, true);
    }
}
