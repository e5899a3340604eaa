/*
 * Resolved through DBTClient; startCheck takes the activity it works with.
 */
package com.pdragon.common.managers;

import android.app.Activity;

/** The real-name check of domestic packages. */
public interface CertificationManager {
    void startCheck(Activity act);
}
