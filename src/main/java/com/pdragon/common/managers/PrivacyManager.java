/*
 * Interface for showing the privacy dialog; PrivacyManagerImp implements it and answers a
 * PrivacyDelegate.
 */
package com.pdragon.common.managers;

import android.app.Activity;

import com.pdragon.common.policy.PrivacyDelegate;

public interface PrivacyManager {
    void showPrivacy(Activity act, PrivacyDelegate delegate);
}
