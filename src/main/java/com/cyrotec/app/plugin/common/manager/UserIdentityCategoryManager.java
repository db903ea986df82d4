package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.UserIdentityCategoryEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The user identities one can choose (dealer, farmer ...), from the client configuration: the
 * JSON array under {@link #KEY_CATEGORIES} of the configuration file.
 */
public class UserIdentityCategoryManager {

    public static final String KEY_CATEGORIES = "user_identity_categories";
    private static final UserIdentityCategoryManager instance = new UserIdentityCategoryManager();

    public static UserIdentityCategoryManager getInstance() {
        return instance;
    }

    /** @return the categories, empty when none are configured */
    public ArrayList<UserIdentityCategoryEntity> getUserIdCategories() {
        String json = BaseYMTApp.getContext().getSharedPreferences(ClientConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CATEGORIES, "");
        ArrayList<UserIdentityCategoryEntity> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<UserIdentityCategoryEntity>>() {
                }.getType());
            } catch (JsonParseException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<>() : list;
    }
}
