/*
 * Shows a non-cancellable dialog with the policy text, two buttons that open the policy and
 * agreement pages, and Agree and Disagree choices, then reports the choice to the PrivacyDelegate.
 * Only an agreement is stored, so later calls skip the dialog and answer 1 at once, while a
 * refusal brings the dialog back next time.
 */
package com.pdragon.common.policy.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pdragon.common.managers.PrivacyManager;
import com.pdragon.common.policy.PrivacyDelegate;
import com.pdragon.common.policy.PrivacyHelper;
import com.pdragon.common.utils.SharedPreferencesUtil;

/** The privacy dialog shown before the SDK starts; an agreement is remembered. */
public class PrivacyManagerImp implements PrivacyManager {
    private static final String AGREED = "PRIVACY_AGREED";

    @Override
    public void showPrivacy(final Activity act, final PrivacyDelegate delegate) {
        // The stored flag answers synchronously, before any view is built.
        if (SharedPreferencesUtil.getInstance().getBoolean(act, AGREED, false)) {
            delegate.onComplete(1, "agreed before");
            return;
        }
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the spacing varies with screen density.
        layout.setPadding(48, 24, 48, 0);
        TextView text = new TextView(act);
        text.setText("To run this game we collect device and usage information as the privacy policy and "
                + "user agreement explain. Please read them and agree before you play.");
        layout.addView(text);
        layout.addView(pageButton(act, "Privacy policy", true));
        layout.addView(pageButton(act, "User agreement", false));
        // setCancelable(false) means back presses and outside taps do not close the dialog.
        new AlertDialog.Builder(act).setTitle("Privacy").setView(layout).setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before the delegate runs, so a showPrivacy call from
                        // inside the delegate returns at once.
                        SharedPreferencesUtil.getInstance().setBoolean(act, AGREED, true);
                        delegate.onComplete(1, "user agreed");
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delegate.onComplete(0, "user refused");
                    }
                }).show();
    }

    private Button pageButton(final Activity act, String label, final boolean privacy) {
        Button button = new Button(act);
        button.setText(label);
        // These buttons sit in the dialog's own view, so opening a page leaves the dialog up for
        // when the player returns.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacy) {
                    PrivacyHelper.gotoPrivacyPolicyStatic(act);
                } else {
                    PrivacyHelper.gotoTermsServiceStatic(act);
                }
            }
        });
        return button;
    }
}
