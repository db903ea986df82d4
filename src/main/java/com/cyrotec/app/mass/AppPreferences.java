package com.cyrotec.app.mass;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The host application's settings store.
 */
public class AppPreferences {

    private static final String NAME = "com.cyrotec.app.mass_preferences";
    private static final String KEY_BUY_HINT_SHOWN = "buy_hint_shown_";

    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(BaseYMTApp.getContext());
        }
        return instance;
    }

    /** Short name of getInstance(). */
    public static AppPreferences a() {
        return getInstance();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /** Short name of getSharedPreferences(). */
    public SharedPreferences S() {
        return preferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean isBuyHintShown(String pageFrom) {
        return preferences.getBoolean(KEY_BUY_HINT_SHOWN + pageFrom, false);
    }

    public void setBuyHintShown(String pageFrom) {
        preferences.edit().putBoolean(KEY_BUY_HINT_SHOWN + pageFrom, true).apply();
    }
}
