/*
 * Registers a background callback that reports, as an online_time event, the whole seconds since
 * the app last came to the foreground, then flushes the new-event queue so every waiting event
 * goes out.
 */
package com.pdragon.common.onlinetime;

import android.app.Application;

import com.pdragon.common.AppForeBackgroundCallback;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.newstatistic.NDStatisticsAgent;
import com.pdragon.common.utils.ActivityLifecycleCallbackUtils;

import java.util.HashMap;
import java.util.Map;

/** Reports the time spent in the foreground each time the app goes to the background. */
public class DBTOnlineTimeAgent {
    public static void init(Application app) {
        ActivityLifecycleCallbackUtils.getInstance(app).registerAppForeBackground(new AppForeBackgroundCallback() {
            // The first session is measured from init, since onAppForeground fires only after an
            // earlier background.
            private long foregroundSince = System.currentTimeMillis();

            @Override
            public void onAppForeground() {
                foregroundSince = System.currentTimeMillis();
            }

            @Override
            public void onAppBackground() {
                Map<String, Object> values = new HashMap<>();
                // Integer division truncates, so 95,400 ms gives 95.
                values.put("seconds", (System.currentTimeMillis() - foregroundSince) / 1000);
                BaseActivityHelper.onNewEvent("online_time", values);
                NDStatisticsAgent.getInstance().flush();
            }
        });
    }
}
