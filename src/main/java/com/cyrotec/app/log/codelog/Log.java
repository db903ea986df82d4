package com.cyrotec.app.log.codelog;

/** Log lines that name the place ("com/.../Class") that wrote them. */
public class Log {

    public static void c(String tag, String msg, String place) {
        android.util.Log.i(tag, msg + " @" + place);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, String place) {
        android.util.Log.e(tag, msg + " @" + place);
    }
}
