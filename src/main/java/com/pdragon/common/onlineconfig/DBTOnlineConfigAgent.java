/*
 * Fetches a flat JSON object of settings from the statistics server and stores each member as a
 * string preference under the ONLINE_CONFIG_ prefix, so getConfigParams later reads them without
 * network access. Values survive restarts, and keys missing from a newer response keep their old
 * value, because nothing is ever removed. getConfigParams needs UserAppHelper.init first, since it
 * reads through curApp.
 */
package com.pdragon.common.onlineconfig;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pdragon.common.UserAppHelper;
import com.pdragon.common.utils.DBTLogger;
import com.pdragon.common.utils.SharedPreferencesUtil;
import com.pdragon.common.utils.UnionIdUtils;
import com.valdarix.common.DBTConstantReader;

import org.json.JSONObject;

import java.util.Iterator;

/** The online configuration: key/value pairs fetched from the server and kept across starts. */
public class DBTOnlineConfigAgent {
    private static final String PREFIX = "ONLINE_CONFIG_";
    private final Application app;

    private DBTOnlineConfigAgent(Application app) {
        this.app = app;
    }

    public static DBTOnlineConfigAgent init(Application app) {
        // Each call builds a new agent; no instance is shared between calls.
        return new DBTOnlineConfigAgent(app);
    }

    public void updateOnlineConfig() {
        String url = DBTConstantReader.getValue("statServer") + "/config?dbtId=" + UnionIdUtils.getDbtId(app);
        VolleySingleton.getInstance(app).getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject config) {
                        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // optString turns numbers and booleans into text: a response
                            // {"gap":30} stores ONLINE_CONFIG_gap as "30", which
                            // getConfigParams("gap") then returns.
                            SharedPreferencesUtil.getInstance().setString(app, PREFIX + key, config.optString(key));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the stored values stay as they were.
                        DBTLogger.LogE("DBTOnlineConfigAgent", "online config not fetched: " + error);
                    }
                }));
    }

    /** The kept value, "" when unknown. */
    public static String getConfigParams(String key) {
        return SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), PREFIX + key, "");
    }
}
