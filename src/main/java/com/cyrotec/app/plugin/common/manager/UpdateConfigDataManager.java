package com.cyrotec.app.plugin.common.manager;

import android.content.SharedPreferences;

/**
 * The versions of the cached configuration data, the same store as the mass module's
 * {@link com.cyrotec.app.mass.manager.UpdateConfigDataManager}.
 */
public class UpdateConfigDataManager {

    private static final UpdateConfigDataManager instance = new UpdateConfigDataManager();

    public static UpdateConfigDataManager getInstance() {
        return instance;
    }

    public SharedPreferences getConfigDataVersionSP() {
        return com.cyrotec.app.mass.manager.UpdateConfigDataManager.getInstance().getSharedPreferences();
    }
}
