/*
 * Declares the Toutiao statistics calls: setup with app name, channel and numeric id, resume and
 * pause forwarding, and purchase and registration events.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Context;

/** Toutiao statistics; its module names the implementation DBTToutiaoManagerImp. */
public interface DBTToutiaoManager {
    void initToutiao(Context ctx, String name, String channel, int id);

    void onResume(Activity act);

    void onPause(Activity act);

    void setPurchase(String type, String name, String id, int count, String channel, String currency, boolean success, int amount);

    void setRegister(String method, boolean success);
}
