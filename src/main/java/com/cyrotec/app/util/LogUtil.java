/*
 * Writes debug lines under one tag: a message, a name with an int value, or an array.
 */
package com.cyrotec.app.util;

import android.util.Log;

import java.util.Arrays;

/** Debug log lines under the tag "LogUtil". */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        // A null message prints as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String name, int value) {
        // Example: debug("count", 3) gives "count=3".
        Log.d(TAG, name + "=" + value);
    }

    public static void a(Object[] values) {
        // deepToString prints the contents of nested arrays; a null array prints "null".
        Log.d(TAG, Arrays.deepToString(values));
    }
}
