/*
 * Thin wrappers over android.util.Log. Most forms end in one of the two log methods at debug
 * level, while logEvent and info write at info, logVerbose at verbose and e at error.
 */
package com.cyrotec.app.log.util;

import android.util.Log;

/** Debug log lines; the one-argument forms use the tag "LogUtil". */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * String.valueOf turns a null message into the text "null", so Log never gets a null.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void record(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    /**
     * The message comes first and the tag second, the reverse of log(tag, msg).
     */
    public static void print(String msg, String tag) {
        log(tag, msg);
    }

    /**
     * This goes through the one-argument log, so it uses the tag "LogUtil": key "a" and value "1"
     * log "a=1".
     */
    public static void logTransition(String key, String value) {
        log(key + "=" + value);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
