package com.cyrotec.app.util;

/** Trace line with a detail, as com.cyrotec.app.log.trace.Trace writes it. */
public class Trace {

    public static void d(String msg, String detail) {
        android.util.Log.d("Trace", msg + ": " + detail);
    }
}
