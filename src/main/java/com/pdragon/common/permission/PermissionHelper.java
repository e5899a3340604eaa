/*
 * Checks the interface's permissions, asks only for those missing, and turns the answer into one
 * success or failure call. The answer comes through the activity's onRequestPermissionsResult,
 * which has to pass it to requestPermissionsResult; answers with another request code are ignored.
 */
package com.pdragon.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks the activity for the permissions not yet granted and answers the PermissionInterface. */
public class PermissionHelper {
    private final Activity act;
    private final PermissionInterface permissionInterface;

    public PermissionHelper(Activity act, PermissionInterface permissionInterface) {
        this.act = act;
        this.permissionInterface = permissionInterface;
    }

    public void requestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissionInterface.getPermissions()) {
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Nothing missing, including an empty permission list, succeeds at once without a
            // dialog.
            permissionInterface.requestPermissionsSuccess();
        } else {
            act.requestPermissions(missing.toArray(new String[0]), permissionInterface.getPermissionsRequestCode());
        }
    }

    /** Success when every permission asked for was granted; an empty answer (cancelled) fails. */
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial fails the whole request: results GRANTED and DENIED give false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            permissionInterface.requestPermissionsFail();
        }
    }
}
