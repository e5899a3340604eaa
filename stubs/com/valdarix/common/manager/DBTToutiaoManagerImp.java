// Stand-in for the Toutiao statistics module (its service can't be reached here): logs what it is handed.
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DBTToutiaoManagerImp implements DBTToutiaoManager {
    private static final String TAG = "ToutiaoStandIn";

    public void initToutiao(Context ctx, String name, String channel, int id) { Log.i(TAG, "init " + name + " " + channel + " " + id); }
    public void onResume(Activity act) { Log.i(TAG, "onResume"); }
    public void onPause(Activity act) { Log.i(TAG, "onPause"); }
    public void setRegister(String method, boolean success) { Log.i(TAG, "register " + method + " " + success); }

    public void setPurchase(String type, String name, String id, int count, String channel, String currency, boolean success, int amount) {
        Log.i(TAG, "purchase " + type + " " + id + " " + count + " " + currency + " " + success + " " + amount);
    }
}
