/*
 * A singleton over one private SharedPreferences file. It is rebuilt whenever the application
 * context changes, and it holds a per-page flag for the buy hint.
 */
package com.cyrotec.app.mass;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The host application's settings store.
 */
public class AppPreferences {

    private static final String NAME = "com.cyrotec.app.mass_preferences";
    /**
     * This prefix is joined with pageFrom, so "home" is stored under "buy_hint_shown_home".
     */
    private static final String KEY_BUY_HINT_SHOWN = "buy_hint_shown_";

    private static AppPreferences instance;
    /**
     * The context is kept only so getInstance can compare it with the current application context.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        // A new Application (a restart of the host's process) gets preferences of its own.
        if (instance == null || instance.context != BaseYMTApp.getContext()) {
            instance = new AppPreferences(BaseYMTApp.getContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * This returns the same object as getPreferences.
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and the value is readable at once from this
        // object.
        preferences.edit().putString(key, value).apply();
    }

    public boolean isBuyHintShown(String pageFrom) {
        // This is false until setBuyHintShown has run for the same pageFrom.
        return preferences.getBoolean(KEY_BUY_HINT_SHOWN + pageFrom, false);
    }

    public void setBuyHintShown(String pageFrom) {
        preferences.edit().putBoolean(KEY_BUY_HINT_SHOWN + pageFrom, true).apply();
    }
}
