package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The client configuration the host keeps in the SharedPreferences file {@link #PREFS_NAME}.
 */
public class ClientConfigManager {

    public static final String PREFS_NAME = "client_config";
    public static final String KEY_BANNER_SWITCH_TIME = "banner_switch_time";
    public static final String KEY_MAIN_TABS = "main_tabs";
    public static final String KEY_YMT_TEL = "ymt_tel";

    private static SharedPreferences prefs() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Milliseconds between two banner pages, 3 s unless configured. */
    public static int getBannerSwitchTime() {
        int time = prefs().getInt(KEY_BANNER_SWITCH_TIME, 3000);
        return time > 0 ? time : 3000;
    }

    /** The five tab labels joined by "|", or "" when none are configured. */
    public static String getMainTabs() {
        return prefs().getString(KEY_MAIN_TABS, "");
    }

    /** The customer service phone number. */
    public static String getYMT_TEL() {
        return prefs().getString(KEY_YMT_TEL, "");
    }
}
