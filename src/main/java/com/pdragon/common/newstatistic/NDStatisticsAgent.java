/*
 * Queues named events as JSON objects marked type new and sends them through
 * DBTStatisticsAgent.post, which adds the sender's identifiers. init must precede flush, and until
 * then flush keeps the queue. Both queue methods lock the instance, so an event added during a
 * flush waits for the next one.
 */
package com.pdragon.common.newstatistic;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleySingleton;
import com.pdragon.common.statistic.DBTStatisticsAgent;
import com.pdragon.common.utils.DBTLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The new statistics: named events with their values, sent on flush. */
public class NDStatisticsAgent {
    private static final NDStatisticsAgent instance = new NDStatisticsAgent();
    private Context ctx;
    private final List<JSONObject> events = new ArrayList<>();

    public static NDStatisticsAgent getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        // Keeping the application context means no activity is held.
        this.ctx = ctx.getApplicationContext();
    }

    public synchronized void onEvent(String name, Map values) {
        try {
            events.add(new JSONObject().put("type", "new").put("name", name).put("values", new JSONObject(values)));
        } catch (JSONException e) {
            DBTLogger.LogE("NDStatisticsAgent", e.toString());
        }
    }

    /** Sends what is queued; before init the events wait. */
    public synchronized void flush() {
        if (ctx == null) {
            return;
        }
        RequestQueue queue = VolleySingleton.getInstance(ctx).getRequestQueue();
        // Events post on the calling thread; a failed send is logged by post and not kept for a
        // retry.
        for (JSONObject event : events) {
            DBTStatisticsAgent.post(ctx, queue, event);
        }
        events.clear();
    }
}
