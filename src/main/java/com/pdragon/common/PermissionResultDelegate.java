/*
 * Callback pair told whether a permission request succeeded or failed.
 */
package com.pdragon.common;

public interface PermissionResultDelegate {
    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
