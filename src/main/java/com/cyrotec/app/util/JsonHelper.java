package com.cyrotec.app.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * JSON through Gson. Reading text that is empty or not valid JSON gives null (a list reader gives
 * an empty list), and the parse error is logged.
 */
public class JsonHelper {

    private static final String TAG = "JsonHelper";
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return read(json, type);
    }

    /** A JSON object read as a map from its keys to values of the given type. */
    public static <V> Map<String, V> c(String json, Class<V> valueType) {
        return read(json, TypeToken.getParameterized(Map.class, String.class, valueType).getType());
    }

    /** A JSON array read as a list, given the array class of its elements. */
    public static <T> List<T> toList(String json, Class<T[]> arrayType) {
        T[] array = read(json, arrayType);
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> arrayType) {
        return toList(json, arrayType);
    }

    public static <T> List<T> fromJsonToList(String json, Class<T[]> arrayType) {
        return toList(json, arrayType);
    }

    public static <T> List<T> parseList(String json, Class<T[]> arrayType) {
        return toList(json, arrayType);
    }

    private static <T> T read(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.w(TAG, "not valid JSON for " + type, e);
            return null;
        }
    }
}
