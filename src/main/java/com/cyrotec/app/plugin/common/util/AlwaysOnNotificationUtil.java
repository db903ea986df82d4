/*
 * Stores two boolean switches, the always-on notification and the double ringtone, in the private
 * "always_on_notification" preferences of the application context; both read as false until
 * switched on.
 */
package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/** The user's choices for the always-on notification and the double ringtone, kept in preferences. */
public class AlwaysOnNotificationUtil {

    private static final String PREFS = "always_on_notification";
    private static final String KEY_ALWAYS_ON = "always_on";
    private static final String KEY_DOUBLE_RINGTONE = "double_ringtone";

    public static boolean isAlwaysOn() {
        return prefs().getBoolean(KEY_ALWAYS_ON, false);
    }

    public static void switchAlwaysOn(boolean on) {
        // apply() writes to disk in the background, but the new value is readable at once through
        // isAlwaysOn.
        prefs().edit().putBoolean(KEY_ALWAYS_ON, on).apply();
    }

    public static boolean isDoubleRingtone() {
        return prefs().getBoolean(KEY_DOUBLE_RINGTONE, false);
    }

    public static void switchDoubleRingtone(boolean on) {
        prefs().edit().putBoolean(KEY_DOUBLE_RINGTONE, on).apply();
    }

    private static SharedPreferences prefs() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
