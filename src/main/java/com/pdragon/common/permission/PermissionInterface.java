/*
 * What PermissionHelper asks for, the request code it uses, and where it reports.
 */
package com.pdragon.common.permission;

public interface PermissionInterface {
    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();

    int getPermissionsRequestCode();
}
