/*
 * Consent module interface resolved through DBTClient; when the module is absent,
 * locationInEeaOrUnknown returns false and neither show method calls its delegate.
 */
package com.pdragon.common.managers;

import android.app.Activity;
import android.app.Application;

public interface GDPRManager {
    void init(Application app);

    /** True when the device is in the EEA or its location is unknown. */
    boolean locationInEeaOrUnknown();

    void showGDPRInApp(Activity act, GDPRDelegate delegate);

    void showGDPRInLuncher(Activity act, GDPRDelegate delegate);
}
