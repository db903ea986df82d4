package com.cyrotec.app.mass.ymt_main.util;

import android.app.Activity;

/**
 * Dark or light status bar icons; dark = true suits a light bar.
 */
public class StatusbarColorUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        StatusBarUtil.setLightMode(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark);
    }
}
