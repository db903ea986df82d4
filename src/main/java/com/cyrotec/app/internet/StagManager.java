package com.cyrotec.app.internet;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Statistics tags ("stag"): JSON objects of statistics parameters that pages and items carry.
 * Nothing in this module sets a page's own stag, so the current stag is the default one.
 */
public class StagManager {
    private static final String DEFAULT_STAG = "{}";

    public static String getDefaultStag() {
        return DEFAULT_STAG;
    }

    public static String getCurrentStag() {
        return DEFAULT_STAG;
    }

    public static String getStag() {
        return getCurrentStag();
    }

    /**
     * The keys of both stags in one JSON object; on a shared key the second wins. A stag that is
     * not a JSON object is left out.
     */
    public static String mergeStag(String stag, String other) {
        JSONObject merged = new JSONObject();
        copy(stag, merged);
        copy(other, merged);
        return merged.toString();
    }

    private static void copy(String stag, JSONObject into) {
        if (TextUtils.isEmpty(stag)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(stag);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                into.put(key, object.opt(key));
            }
        } catch (JSONException ignored) {
            // not a JSON object: nothing to merge
        }
    }
}
