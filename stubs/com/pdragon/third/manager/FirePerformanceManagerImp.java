// Stand-in for the Firebase performance module (its service can't be reached here): logs each trace.
package com.pdragon.third.manager;

import android.util.Log;

import com.pdragon.common.managers.FirePerformanceManager;

public class FirePerformanceManagerImp implements FirePerformanceManager {
    public void startTrace(String name) { Log.i("FirePerformanceStandIn", "startTrace " + name); }
}
