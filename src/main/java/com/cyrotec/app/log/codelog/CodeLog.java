package com.cyrotec.app.log.codelog;

/** Warnings and errors of the code, with the place ("com/.../Class") that wrote them. */
public class CodeLog {

    public static void warn(String tag, String msg, String place) {
        android.util.Log.w(tag, msg + " @" + place);
    }

    public static void error(String tag, String msg, String place) {
        android.util.Log.e(tag, msg + " @" + place);
    }

    public static void logError(String tag, String msg, String place) {
        error(tag, msg, place);
    }
}
