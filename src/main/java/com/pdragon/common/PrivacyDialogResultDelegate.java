/*
 * Callback pair told of the user's refusal or assent in a privacy dialog.
 */
package com.pdragon.common;

public interface PrivacyDialogResultDelegate {
    void userRefuse();

    void userAssent();
}
