/*
 * Looks up the device's advertising id on the SDK's thread pool and stores it in the SDK
 * preferences under "GAID", so anything reading that key sees a value only after the background
 * task has finished.
 */
package com.pdragon.common.utils;

import android.content.Context;

import com.pdragon.common.UserAppHelper;

/** Google's advertising id, reached by name off the main thread and kept for the statistics. */
public class AdvertisingId {
    private static final AdvertisingId instance = new AdvertisingId();

    public static AdvertisingId getIntance() {
        return instance;
    }

    /**
     * The work is queued, not awaited, so callers return at once. Any failure is only logged and
     * leaves the stored value as it was, including when the client class is absent from the build.
     */
    public void initGAID() {
        final Context ctx = UserAppHelper.curApp();
        UserAppHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reflection lets this code compile and run without the identifier library;
                    // when the class is missing, execution ends in the catch below.
                    Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, ctx);
                    String gaid = (String) info.getClass().getMethod("getId").invoke(info);
                    // ObjectToString stores a null id as an empty string rather than skipping the
                    // write.
                    SharedPreferencesUtil.getInstance().setString(ctx, "GAID", TypeUtil.ObjectToString(gaid));
                } catch (Exception e) {
                    DBTLogger.LogE("AdvertisingId", "no advertising id: " + e);
                }
            }
        });
    }
}
