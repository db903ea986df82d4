package com.cyrotec.app.plugin.common.util;

import android.app.Activity;

import com.cyrotec.app.util.OSUtil;

public class NotificationGuideUtil {

    /**
     * The route of a video guide for turning on notifications on this phone, or null when there
     * is none. The guide videos belong to the host's configuration, which this module does not
     * hold, so callers use their own guide page or the server's list.
     */
    public static String findVideoGuide() {
        return null;
    }

    /** Opens the system page where the user turns on this app's notifications. */
    public static void goOpenNotification(Activity activity) {
        OSUtil.getInstance().openNotificationSetting(activity);
    }
}
