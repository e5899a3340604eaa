/*
 * Holds the URL that launched the app and a shared map of global parameters. initGlobalParams
 * seeds that map from the URL's query. The map can be edited through the accessors, written to
 * preferences as JSON under "GPARAM_MAP", and merged back later. Nothing here synchronizes the
 * map, and getGParamMap hands out the live map itself.
 */
package com.pdragon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The url that started the app and the global params taken from it. */
public class GlobalInfoUtils {
    private static final GlobalInfoUtils instance = new GlobalInfoUtils();
    private static final String SAVED_MAP = "GPARAM_MAP";
    private String globeUrl = "";
    /**
     * Shared by every caller of the singleton; entries persist until removed, and neither init nor
     * restore clears it first.
     */
    private final Map<String, Object> gParams = new HashMap<>();

    public static GlobalInfoUtils getInstance() {
        return instance;
    }

    /** Keeps the intent's data url. */
    public void setGlobeIntent(Intent intent) {
        // A null intent or one without data leaves the previously stored url unchanged.
        if (intent != null && intent.getData() != null) {
            setGlobeIntent(intent.getDataString());
        }
    }

    public void setGlobeIntent(String url) {
        // A null url is stored as "", so getGlobeIntent never returns null.
        globeUrl = TypeUtil.ObjectToString(url);
    }

    public String getGlobeIntent() {
        return globeUrl;
    }

    /** The url's query parameters. */
    public Map<String, Object> getUrlParams(String url) {
        Map<String, Object> params = new HashMap<>();
        Uri uri = Uri.parse(TypeUtil.ObjectToString(url));
        // Opaque URIs such as "mailto:x" have no query to read and give an empty map.
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }

    public void initGlobalParams() {
        // Merges rather than replaces: keys from the url overwrite matching entries, and all other
        // entries stay.
        gParams.putAll(getUrlParams(globeUrl));
    }

    public String getGParamValue(String key) {
        return TypeUtil.ObjectToString(gParams.get(key));
    }

    public Object getGParamObject(String key) {
        return gParams.get(key);
    }

    public void removeGParam(String key) {
        gParams.remove(key);
    }

    public void setGParamValue(String key, Object value) {
        gParams.put(key, value);
    }

    public Map<String, Object> getGParamMap() {
        // Changes made through the returned map change this instance's parameters directly.
        return gParams;
    }

    public void saveGParamMap(Context ctx) {
        // The whole current map is serialized in one write; with an empty map, "{}" is stored.
        SharedPreferencesUtil.getInstance().setString(ctx, SAVED_MAP, new JSONObject(gParams).toString());
    }

    public void restoreGParamMap(Context ctx) {
        try {
            // When nothing has been saved, "{}" parses to an empty object and the loop adds
            // nothing.
            JSONObject saved = new JSONObject(SharedPreferencesUtil.getInstance().getString(ctx, SAVED_MAP, "{}"));
            for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Saved keys overwrite entries with the same name, and other current entries are
                // kept. Values come back as the types the JSON parse yields, not the objects
                // originally put in.
                gParams.put(key, saved.get(key));
            }
        } catch (Exception e) {
            DBTLogger.LogE("GlobalInfoUtils", "saved params not read: " + e);
        }
    }

    public void clearSaveGParamMap(Context ctx) {
        // Only the stored copy is reset to "{}"; the in-memory map keeps its entries.
        SharedPreferencesUtil.getInstance().setString(ctx, SAVED_MAP, "{}");
    }
}
