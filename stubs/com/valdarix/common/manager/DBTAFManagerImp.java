// Stand-in for the AppsFlyer module (its service can't be reached here): logs what it is handed.
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class DBTAFManagerImp implements DBTAFManager {
    private static final String TAG = "AppsFlyerStandIn";

    public void init(Application app) { Log.i(TAG, "init"); }
    public void onEventNextDayStartByAppsflyer(Activity act) { Log.i(TAG, "onEventNextDayStartByAppsflyer"); }
    public void onResume(Activity act) { Log.i(TAG, "onResume"); }
    public void onPause(Activity act) { Log.i(TAG, "onPause"); }

    public void onEventRevenue(Application app, Float value, String orderId, String productId, String currency) {
        Log.i(TAG, "revenue " + value + " " + currency + " " + orderId + " " + productId);
    }
}
