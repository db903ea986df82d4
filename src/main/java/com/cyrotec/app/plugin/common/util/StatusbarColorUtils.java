package com.cyrotec.app.plugin.common.util;

import android.app.Activity;

public class StatusbarColorUtils {

    /** dark = true gives dark status bar text and icons, for a light bar. */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        com.cyrotec.app.mass.ymt_main.util.StatusBarUtil.setLightMode(activity, dark);
    }
}
