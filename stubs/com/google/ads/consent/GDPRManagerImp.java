// Stand-in for the consent module (Google's consent service can't be reached here): EEA from the device's country, a plain consent dialog.
package com.google.ads.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

import com.pdragon.common.managers.GDPRDelegate;
import com.pdragon.common.managers.GDPRManager;
import com.pdragon.common.utils.DevicesUtils;
import com.valdarix.common.UserApp;

import java.util.Arrays;
import java.util.List;

public class GDPRManagerImp implements GDPRManager {
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE",
            "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    /**
     * Only logs, unlike the consent module, which sets up Google's consent service.
     */
    public void init(Application app) { Log.i("ConsentStandIn", "init"); }

    public boolean locationInEeaOrUnknown() {
        String country = DevicesUtils.getOsCountryCode(UserApp.curApp());
        return country.isEmpty() || EEA.contains(country.toUpperCase());
    }

    public void showGDPRInApp(Activity act, GDPRDelegate delegate) {
        show(act, delegate);
    }

    public void showGDPRInLuncher(Activity act, GDPRDelegate delegate) {
        show(act, delegate);
    }

    private void show(Activity act, final GDPRDelegate delegate) {
        new AlertDialog.Builder(act).setTitle("Consent").setMessage("May we use your data to show personalised ads?")
                .setPositiveButton("Yes", (dialog, which) -> delegate.onComplete(1, "consented"))
                .setNegativeButton("No", (dialog, which) -> delegate.onComplete(0, "refused")).show();
    }
}
