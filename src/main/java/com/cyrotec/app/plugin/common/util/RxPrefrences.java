package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

import rx.Observable;

/**
 * SharedPreferences whose reads are Observables: the value is read when the Observable is
 * subscribed to, on the subscribing thread. Writes are applied at once.
 */
public class RxPrefrences {

    private final SharedPreferences prefs;

    private RxPrefrences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The app's default preferences. */
    public static RxPrefrences create(Context context) {
        return new RxPrefrences(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** The preferences file of that name. */
    public static RxPrefrences create(String name) {
        return new RxPrefrences(BaseYMTApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Observable<Boolean> getBoolean(final String key, final boolean def) {
        return Observable.fromCallable(() -> prefs.getBoolean(key, def));
    }

    public Observable<Integer> getInt(final String key, final int def) {
        return Observable.fromCallable(() -> prefs.getInt(key, def));
    }

    public Observable<Long> getLong(final String key, final long def) {
        return Observable.fromCallable(() -> prefs.getLong(key, def));
    }

    public Observable<String> getString(String key) {
        return getString(key, "");
    }

    public Observable<String> getString(final String key, final String def) {
        return Observable.fromCallable(() -> prefs.getString(key, def));
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
