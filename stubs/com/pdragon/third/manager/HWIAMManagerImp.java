// Stand-in for the Huawei in-app messaging module (its service can't be reached here): logs its start.
package com.pdragon.third.manager;

import android.util.Log;

import com.pdragon.common.managers.HWIAMManager;

public class HWIAMManagerImp implements HWIAMManager {
    public void initSDK() { Log.i("HWIAMStandIn", "initSDK"); }
}
