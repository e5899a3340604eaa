// Stand-in for the Bugly crash-report module (its service can't be reached here): logs the key it is handed.
package com.pdragon.third.manager;

import android.content.Context;
import android.util.Log;

import com.pdragon.common.managers.BuglyManager;

public class BuglyManagerImp implements BuglyManager {
    /**
     * Only logs the key; no crash reporting starts, unlike the Bugly module.
     */
    public void initBugly(Context ctx, String key) { Log.i("BuglyStandIn", "initBugly " + key); }
}
