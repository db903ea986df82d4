package com.cyrotec.app.manager;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Statistics tags ("stag"): JSON objects that travel with page jumps and requests to say where a
 * user came from.
 */
public class StagManager {

    /** The two tags merged into one; a key of both takes the value of the first. */
    public static String mergeStag(String first, String second) {
        JSONObject merged = parse(second);
        JSONObject extra = parse(first);
        Iterator<String> keys = extra.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, extra.get(key));
            }
        } catch (JSONException e) {
            return TextUtils.isEmpty(first) ? second : first;
        }
        return merged.toString();
    }

    /** The URL with the tag added as its "stag" parameter. */
    public static String appendStag(String url, String stag) {
        if (TextUtils.isEmpty(stag)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "stag=" + Uri.encode(stag);
    }

    private static JSONObject parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                // not a tag; treated as empty
            }
        }
        return new JSONObject();
    }
}
