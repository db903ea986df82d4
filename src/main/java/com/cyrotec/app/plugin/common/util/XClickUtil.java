package com.cyrotec.app.plugin.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Double-click guard: a second click within INTERVAL_MS of the last accepted one is refused.
 */
public class XClickUtil {

    static final long INTERVAL_MS = 500;

    private static long lastClickTime;
    private static int lastKey;
    private static int lastViewId;
    private static long lastKeyedClickTime;

    /** Any click within the interval of the last accepted one, anywhere, is a double click. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A click is a double click when the same listener (key) got a click on the same view id
     * within the interval.
     */
    public static synchronized boolean isFastDoubleClick(int key, View v) {
        long now = SystemClock.elapsedRealtime();
        int viewId = v == null ? View.NO_ID : v.getId();
        if (lastKeyedClickTime != 0 && key == lastKey && viewId == lastViewId
                && now - lastKeyedClickTime < INTERVAL_MS) {
            return true;
        }
        lastKey = key;
        lastViewId = viewId;
        lastKeyedClickTime = now;
        return false;
    }
}
