package com.cyrotec.app.stat;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Timings of named phases ("hot_start"): startTiming notes the start and logs it. */
public class TimeUtils {

    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void startTiming(String name) {
        STARTS.put(name, SystemClock.elapsedRealtime());
        Log.i(StatServiceUtil.TAG, "timing " + name + " started");
    }
}
