package com.cyrotec.app.plugin.common.util;

import android.os.SystemClock;

/**
 * Quick repeat guard: true when the previous accepted call was less than the given interval ago.
 */
public class OnSingleClickListenerUtil {

    private static final int DEFAULT_INTERVAL_MS = 800;
    private static long lastTime;

    public static boolean isQuickDoubleClick() {
        return isQuickDoubleClick(DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean isQuickDoubleClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < intervalMs) {
            return true;
        }
        lastTime = now;
        return false;
    }

    public static boolean isQuickDoubleClickHandler(int intervalMs) {
        return isQuickDoubleClick(intervalMs);
    }
}
