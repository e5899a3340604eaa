// Stand-in for the real-name check module (its service can't be reached here): logs the check.
package com.pdragon.third.manager;

import android.app.Activity;
import android.util.Log;

import com.pdragon.common.managers.CertificationManager;

public class CertificationManagerImp implements CertificationManager {
    public void startCheck(Activity act) { Log.i("CertificationStandIn", "startCheck " + act.getClass().getSimpleName()); }
}
