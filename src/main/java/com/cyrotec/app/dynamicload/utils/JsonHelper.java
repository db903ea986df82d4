package com.cyrotec.app.dynamicload.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON of the entities a plugin passes between its pages.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    /** null when json is not such an entity. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
