/*
 * Contract for the attribution module: init once with the Application, forward Activity resume and
 * pause, and report next-day starts and revenue events.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;

/** AppsFlyer; its module names the implementation DBTAFManagerImp. */
public interface DBTAFManager {
    void init(Application app);

    void onEventNextDayStartByAppsflyer(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    /**
     * value is a boxed Float, so callers can pass null.
     */
    void onEventRevenue(Application app, Float value, String orderId, String productId, String currency);
}
