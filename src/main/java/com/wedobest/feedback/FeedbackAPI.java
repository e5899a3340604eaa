/*
 * Shows an alert dialog holding one text field. On Send, the trimmed text becomes a "feedback"
 * event with a single "text" value through BaseActivityHelper.onNewEvent, and the statistics agent
 * is flushed so the event leaves without waiting. Cancel does nothing.
 */
package com.wedobest.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.newstatistic.NDStatisticsAgent;
import com.pdragon.common.utils.ToastUtils;

import java.util.Collections;

/** The feedback dialog: the text is sent, with the sender's version and device id, to the statistics. */
public class FeedbackAPI {
    public static void showFeedback(final Context ctx) {
        // Final because the Send listener reads the field after the dialog is built.
        final EditText input = new EditText(ctx);
        input.setHint("Your feedback");
        new AlertDialog.Builder(ctx).setTitle("Feedback").setView(input)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Blank or whitespace-only input is refused with a toast and sends
                        // nothing; the button has already closed the dialog, so the user has to
                        // open it again.
                        if (text.isEmpty()) {
                            ToastUtils.getInstances().showToast(ctx, "Please write your feedback first");
                            return;
                        }
                        BaseActivityHelper.onNewEvent("feedback", Collections.singletonMap("text", text));
                        // Flushing right after the event is what lets GameHelpersTest see it on
                        // StatServer; exactly one feedback event is expected there.
                        NDStatisticsAgent.getInstance().flush();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }
}
