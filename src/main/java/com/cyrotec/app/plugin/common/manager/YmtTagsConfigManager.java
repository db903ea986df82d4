package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;

/**
 * The tags (ranks, verification marks ...) of the client configuration: the JSON object under
 * {@link #KEY_YMT_TAGS} of the configuration file, keyed "&lt;type&gt;_&lt;id&gt;".
 */
public class YmtTagsConfigManager {

    public static final String KEY_YMT_TAGS = "ymt_tags";
    private static final YmtTagsConfigManager instance = new YmtTagsConfigManager();

    public static YmtTagsConfigManager getInstance() {
        return instance;
    }

    /** @return the tag, or null when the configuration has none of that type and id */
    public YmtTagEntity getYmtTagById(int type, Integer id) {
        if (id == null) {
            return null;
        }
        String json = BaseYMTApp.getContext().getSharedPreferences(ClientConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_YMT_TAGS, "");
        Map<String, YmtTagEntity> tags = Collections.emptyMap();
        if (!TextUtils.isEmpty(json)) {
            try {
                tags = new Gson().fromJson(json, new TypeToken<Map<String, YmtTagEntity>>() {
                }.getType());
            } catch (JsonParseException e) {
                return null;
            }
        }
        return tags == null ? null : tags.get(type + "_" + id);
    }
}
