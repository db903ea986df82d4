package com.cyrotec.app.dynamicload.utils;

import com.google.gson.Gson;

/**
 * JSON of the entities a plugin passes between its pages.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
