package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the versions of the cached configuration data (page structures and the like) and the
 * watchers that refresh a page when its configuration changes. A change is stored under
 * {@link #KEY_PAGE_HASH}; each watcher then gets the new hash.
 */
public class UpdateConfigDataManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String PREFS_NAME = "config_data_version";
    public static final String KEY_PAGE_HASH = "page_hash";

    private static UpdateConfigDataManager instance;
    private final SharedPreferences preferences;
    private final CopyOnWriteArrayList<IOnUpdateDataWatcher> watchers = new CopyOnWriteArrayList<>();

    public interface IOnUpdateDataWatcher {
        void refreshPage(String hash);
    }

    private UpdateConfigDataManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public static synchronized UpdateConfigDataManager getInstance() {
        if (instance == null) {
            instance = new UpdateConfigDataManager(BaseYMTApp.getContext().getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void addWatcher(IOnUpdateDataWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (KEY_PAGE_HASH.equals(key)) {
            String hash = prefs.getString(KEY_PAGE_HASH, "");
            for (IOnUpdateDataWatcher watcher : watchers) {
                watcher.refreshPage(hash);
            }
        }
    }
}
