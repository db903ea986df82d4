/*
 * Each public method only picks a priority and hands off to write: d logs at debug; c and warnAt
 * at warn; h, error, errorAt and report at error; and log and record at info. Callers choose by
 * severity and by whether they have a detail.
 */
package com.cyrotec.app.log.trace;

import android.util.Log;

/**
 * Trace lines of the code: a message, an optional detail and the place ("com/.../Class$1") that
 * wrote it, to android.util.Log under the tag "Trace".
 */
public class Trace {

    private static final String TAG = "Trace";

    public static void d(String msg, String place) {
        write(Log.DEBUG, msg, null, place);
    }

    public static void d(String msg, String detail, String place) {
        write(Log.DEBUG, msg, detail, place);
    }

    public static void c(String msg, String detail, String place) {
        write(Log.WARN, msg, detail, place);
    }

    public static void warnAt(String msg, String place) {
        write(Log.WARN, msg, null, place);
    }

    public static void h(String msg, String place) {
        write(Log.ERROR, msg, null, place);
    }

    public static void error(String msg, String detail, String place) {
        write(Log.ERROR, msg, detail, place);
    }

    public static void errorAt(String msg, String detail, String place) {
        write(Log.ERROR, msg, detail, place);
    }

    public static void report(String msg, String detail, String place) {
        write(Log.ERROR, msg, detail, place);
    }

    public static void log(String msg, String place) {
        write(Log.INFO, msg, null, place);
    }

    public static void record(String msg, String place) {
        write(Log.INFO, msg, null, place);
    }

    private static void write(int priority, String msg, String detail, String place) {
        Log.println(priority, TAG, msg + (detail == null ? "" : ": " + detail) + " @" + place);
    }
}
