/*
 * Callback receiving the outcome of a GDPRManager consent dialog.
 */
package com.pdragon.common.managers;

public interface GDPRDelegate {
    /** code: 0 refused, 1 consented. */
    void onComplete(int code, String msg);
}
