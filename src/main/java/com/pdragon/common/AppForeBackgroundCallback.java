/*
 * Callbacks for whole-app foreground and background changes, invoked by
 * ActivityLifecycleCallbackUtils.
 */
package com.pdragon.common;

/** Told when the whole app goes to the background and when it comes back. */
public interface AppForeBackgroundCallback {
    void onAppForeground();

    void onAppBackground();
}
