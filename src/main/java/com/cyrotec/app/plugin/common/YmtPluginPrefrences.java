/*
 * Keeps the plugin's settings in two private SharedPreferences files, opened once when the lazily
 * created singleton is made. Every method here reads and writes basePreferences; sPreferences is
 * only opened here. Scalars are stored directly, while lists are stored as Gson JSON strings and
 * read back through readList. The static switchStatus mirrors the stored switch: getInstance loads
 * it when the singleton is first made, and saveSwitchStatus writes both the file and the field.
 */
package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.TagSuggestEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The plugin's settings. basePreferences is the plugin's own store; sPreferences is the store the
 * plugins share.
 */
public class YmtPluginPrefrences {

    private static final String KEY_SWITCH_STATUS = "switch_status";
    private static final String KEY_OFFICIAL_COUNTS = "official_counts";
    private static final String KEY_OFFICIAL_MSG_SORTS = "official_msg_sorts";
    private static final String KEY_SAVED_TAGS = "loca_topic_lists";
    private static final String KEY_USER_VIDEO_IMAGE = "user_video_image";

    /** Buyer/seller switch of the "mine" pages, kept across starts. */
    public static boolean switchStatus;
    public static boolean isAgency;
    public static boolean isAgent;

    private static YmtPluginPrefrences instance;

    protected SharedPreferences basePreferences;
    protected SharedPreferences sPreferences;

    protected YmtPluginPrefrences() {
        Context context = BaseYMTApp.getContext();
        basePreferences = context.getSharedPreferences("com.cyrotec.app.prefs", Context.MODE_PRIVATE);
        sPreferences = context.getSharedPreferences("ymt_shared_prefrences", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot each make an instance. switchStatus is loaded only on
     * this first creation, so later changes must go through saveSwitchStatus to keep the field and
     * the file in step.
     */
    public static synchronized YmtPluginPrefrences getInstance() {
        if (instance == null) {
            instance = new YmtPluginPrefrences();
            switchStatus = instance.getBool(KEY_SWITCH_STATUS, false);
        }
        return instance;
    }

    public static void saveSwitchStatus(boolean status) {
        getInstance().save(KEY_SWITCH_STATUS, status);
        switchStatus = status;
    }

    public SharedPreferences getPreferences() {
        return basePreferences;
    }

    public void save(String key, boolean value) {
        basePreferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        basePreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        basePreferences.edit().putLong(key, value).apply();
    }

    public boolean getBool(String key, boolean defValue) {
        return basePreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return basePreferences.getInt(key, defValue);
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong(String key) {
        return basePreferences.getLong(key, 0);
    }

    /**
     * A missing key gives an empty string, not null.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return basePreferences.getString(key, defValue);
    }

    public void saveUnReadNews(int count) {
        save("unread_news", count);
    }

    public void saveUpdateRed(int updateRed) {
        save("update_red", updateRed);
    }

    public void setUnreadCommentMsgNum(int count) {
        save("unread_comment_msg_num", count);
    }

    /** Ids of the official accounts, paired by index with getOfficialMsgSorts(). */
    public List<Long> getOfficialCounts() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Long
        // elements instead of the Double it gives for untyped numbers.
        return readList(KEY_OFFICIAL_COUNTS, new TypeToken<List<Long>>() {
        }.getType());
    }

    public List<Integer> getOfficialMsgSorts() {
        return readList(KEY_OFFICIAL_MSG_SORTS, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /** The topics saved after publishing a moment. */
    public List<TagSuggestEntity> getSavedTags() {
        return readList(KEY_SAVED_TAGS, new TypeToken<List<TagSuggestEntity>>() {
        }.getType());
    }

    /**
     * The list is stored as JSON; Gson.toJson(null) writes the string "null".
     */
    public void saveUserVideoImage(List<VideoPicUploadEntity> images) {
        basePreferences.edit().putString(KEY_USER_VIDEO_IMAGE, new Gson().toJson(images)).apply();
    }

    /**
     * A missing key reads as an empty string, which Gson parses to null. Malformed JSON or a type
     * mismatch throws a RuntimeException, which is logged. Both cases end in a new empty
     * ArrayList, so callers never get null.
     */
    private <T> List<T> readList(String key, Type type) {
        List<T> list = null;
        try {
            list = new Gson().fromJson(basePreferences.getString(key, ""), type);
        } catch (RuntimeException e) {
            android.util.Log.w("YmtPluginPrefrences", "unreadable " + key, e);
        }
        return list == null ? new ArrayList<T>() : list;
    }
}
