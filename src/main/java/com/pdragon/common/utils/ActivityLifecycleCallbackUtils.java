/*
 * One shared tracker whose callbacks, once registered with the Application through getCallbacks,
 * keep the created activities, the last resumed one and a count of started ones. When that count
 * drops to 0 the app counts as backgrounded and the registered callbacks hear onAppBackground; the
 * next rise from 0 brings onAppForeground.
 */
package com.pdragon.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.pdragon.common.AppForeBackgroundCallback;

import java.util.ArrayList;
import java.util.List;

/** Keeps the live activities and tells the registered callbacks when the app goes to the background and back. */
public class ActivityLifecycleCallbackUtils {
    private static ActivityLifecycleCallbackUtils instance;
    public final List<Activity> activities = new ArrayList<>();
    /** The last resumed activity. */
    public Activity topAct;
    private final List<AppForeBackgroundCallback> foreBackCallbacks = new ArrayList<>();
    private int startedCount;
    /**
     * elapsedRealtime keeps the measure steady when the wall clock is changed.
     */
    private long lastGoBackTime;

    public static synchronized ActivityLifecycleCallbackUtils getInstance(Application app) {
        if (instance == null) {
            instance = new ActivityLifecycleCallbackUtils();
        }
        return instance;
    }

    public Application.ActivityLifecycleCallbacks getCallbacks() {
        return callbacks;
    }

    public void registerAppForeBackground(AppForeBackgroundCallback callback) {
        foreBackCallbacks.add(callback);
    }

    /** Seconds since the app last went to the background, 0 when it has not. */
    public int getLastGoBackDu() {
        return lastGoBackTime == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - lastGoBackTime) / 1000);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The first start of the process finds lastGoBackTime 0 and is not reported. For
            // example, A starts (1), B starts (2), A stops (1), B stops (0, background), then B
            // starts again (1, foreground).
            if (startedCount++ == 0 && lastGoBackTime != 0) {
                // Iterating over a copy lets a callback register another one without breaking the
                // loop.
                for (AppForeBackgroundCallback callback : new ArrayList<>(foreBackCallbacks)) {
                    callback.onAppForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Nothing clears this on pause or stop, so it can name an activity that is no longer
            // visible until that activity is destroyed.
            topAct = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedCount == 0) {
                lastGoBackTime = SystemClock.elapsedRealtime();
                for (AppForeBackgroundCallback callback : new ArrayList<>(foreBackCallbacks)) {
                    callback.onAppBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (topAct == activity) {
                topAct = null;
            }
        }
    };
}
