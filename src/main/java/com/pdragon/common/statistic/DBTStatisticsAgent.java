/*
 * Holds a queue of launch and usage events tagged type event, sent only when startRun runs after
 * init has supplied the application, Volley queue and executor. post, also used by
 * NDStatisticsAgent.flush, adds the sender's identifiers, stored GAID and device user agent to
 * each event and sends it to the statServer constant's /event path. Responses are ignored, and a
 * failed send is logged and dropped.
 */
package com.pdragon.common.statistic;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pdragon.common.utils.ChannelUtil;
import com.pdragon.common.utils.DBTLogger;
import com.pdragon.common.utils.DevicesUtils;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.pdragon.common.utils.UnionIdUtils;
import com.pdragon.common.utils.VersionUtils;
import com.valdarix.common.DBTConstantReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Queues the launch and usage events and sends them to the statistics server. */
public class DBTStatisticsAgent {
    private static final String TAG = "DBTStatisticsAgent";
    private static DBTStatisticsAgent instance;
    private Application app;
    private RequestQueue queue;
    private ExecutorService executor;
    private final List<JSONObject> events = new ArrayList<>();

    public static synchronized DBTStatisticsAgent instance() {
        if (instance == null) {
            instance = new DBTStatisticsAgent();
        }
        return instance;
    }

    public static void init(Application app, RequestQueue queue, ExecutorService executor) {
        DBTStatisticsAgent agent = instance();
        agent.app = app;
        agent.queue = queue;
        agent.executor = executor;
    }

    public synchronized void onEvent(String category, String key) {
        try {
            events.add(new JSONObject().put("type", "event").put("category", category).put("name", key));
        } catch (JSONException e) {
            DBTLogger.LogE(TAG, e.toString());
        }
    }

    /** Sends what is queued; before init the events wait. */
    public synchronized void startRun(Context ctx) {
        if (queue == null) {
            // Before init the queue is kept and nothing is sent.
            return;
        }
        // Copying and then clearing under the lock hands the batch to the executor, so events
        // queued meanwhile wait for the next startRun and none is sent twice.
        final List<JSONObject> sending = new ArrayList<>(events);
        events.clear();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (JSONObject event : sending) {
                    post(app, queue, event);
                }
            }
        });
    }

    /** Posts one event, with what identifies its sender, to the statistics server. */
    public static void post(Context ctx, RequestQueue queue, JSONObject event) {
        // This stays empty until loadDeviceUAInMainThread has stored the user agent; it is read
        // once, before the request is queued.
        final String ua = SharedPreferencesUtil.getInstance().getString(ctx, "DEVICE_UA", "");
        try {
            // The event object itself is changed; a JSONException stops the remaining additions,
            // but the request is still sent with what was added.
            event.put("dbtId", UnionIdUtils.getDbtId(ctx)).put("deviceId", DevicesUtils.getDeviceId())
                    .put("channel", ChannelUtil.instance().getAppChannel())
                    .put("version", VersionUtils.getInstance().getVersionName(ctx))
                    .put("gaid", SharedPreferencesUtil.getInstance().getString(ctx, "GAID", ""));
        } catch (JSONException e) {
            DBTLogger.LogE(TAG, e.toString());
        }
        // There is no success listener, so the server's answer is never read.
        queue.add(new JsonObjectRequest(Request.Method.POST, DBTConstantReader.getValue("statServer") + "/event", event, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DBTLogger.LogE(TAG, "event not sent: " + error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The user agent is the only header this request sets.
                return Collections.singletonMap("User-Agent", ua);
            }
        });
    }
}
