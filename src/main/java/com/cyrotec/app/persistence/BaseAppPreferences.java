/*
 * Reads and writes string and int settings in one private SharedPreferences file through a shared
 * instance. The file is looked up again from BaseYMTApp.getContext() on every call rather than
 * kept in a field, so that context must exist before the first call.
 */
package com.cyrotec.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/** The app-wide settings shared by all modules (the SharedPreferences file {@link #PREFS_NAME}). */
public class BaseAppPreferences {

    public static final String PREFS_NAME = "base_app_preferences";
    private static final BaseAppPreferences instance = new BaseAppPreferences();

    public static BaseAppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a getInt right
        // after this sees the new value.
        prefs().edit().putInt(key, value).apply();
    }
}
