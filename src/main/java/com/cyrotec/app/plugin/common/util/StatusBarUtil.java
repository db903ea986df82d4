package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

/** The status bar helpers of com.cyrotec.app.mass.ymt_main.util.StatusBarUtil, by the names these pages use. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return com.cyrotec.app.mass.ymt_main.util.StatusBarUtil.getStatusBarHeight(context);
    }

    public static void setColor(Activity activity, int color, int alpha) {
        com.cyrotec.app.mass.ymt_main.util.StatusBarUtil.setColor(activity, color, alpha);
    }

    public static void addSatusBarAndSetColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /** Lets the page draw under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        setColor(activity, Color.TRANSPARENT, 0);
    }

    /** light = true gives dark icons for a light status bar. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean light) {
        com.cyrotec.app.mass.ymt_main.util.StatusBarUtil.setLightMode(activity, light);
    }
}
