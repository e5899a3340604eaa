/*
 * Lists the dangerous permissions to request; each call returns a new array.
 */
package com.pdragon.common.permission;

import android.Manifest;

public class Permissions {
    /** The dangerous permissions that the SDK's own calls need: DevicesUtils' IMEI, IMSI and ICCID. */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
