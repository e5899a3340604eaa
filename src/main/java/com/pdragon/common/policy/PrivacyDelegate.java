/*
 * Callback receiving the outcome of PrivacyManager.showPrivacy as a code and message.
 */
package com.pdragon.common.policy;

public interface PrivacyDelegate {
    /** code: 0 refused, any other value agreed. */
    void onComplete(int code, String msg);
}
