package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.location.entity.City;
import com.google.gson.Gson;

import java.util.List;

/**
 * The signed-in user as the host stores it after its login: the SharedPreferences file
 * {@link #PREFS_NAME}. Nothing is cached, so a value the host writes is seen at once. Logging in
 * is the host's job; this module only reads the stored user, edits its profile fields and logs out.
 */
public class UserInfoManager {

    public static final String PREFS_NAME = "ymt_user_info";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_NICK_NAME = "nick_name";
    public static final String KEY_AVATAR_URL = "avatar_url";
    /** "buyer" or "seller". */
    public static final String KEY_USER_ROLE = "user_role";
    /** 2 is a buyer, anything else a seller. */
    public static final String KEY_USER_IDENTITY = "user_identity";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    private static UserInfoManager instance;
    private final Context context;

    UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserInfoManager getInstance() {
        // A new Application (a restart of the host's process) gets a manager of its own.
        if (instance == null || instance.context != BaseYMTApp.getContext().getApplicationContext()) {
            instance = new UserInfoManager(BaseYMTApp.getContext());
        }
        return instance;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getCustomerId() {
        return prefs().getLong(KEY_USER_ID, 0L);
    }

    public long getUid() {
        return getCustomerId();
    }

    public long getUserId() {
        return getCustomerId();
    }

    /** No user id stored: nobody is signed in. */
    public boolean isGuest() {
        return getCustomerId() == 0L;
    }

    /** The account rows of the settings page only make sense for a signed-in user. */
    public boolean shouldHideAccountSettings() {
        return isGuest();
    }

    /** The user comes from this store, not from the host application's user object. */
    public boolean usesAppUserInfo() {
        return false;
    }

    /** Values are read from the store on every call, so there is nothing to reload. */
    public void checkUserInfo() {
    }

    String getPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    public String getUserName() {
        String name = prefs().getString(KEY_USER_NAME, "");
        return TextUtils.isEmpty(name) ? getNickName() : name;
    }

    public String getNickName() {
        return prefs().getString(KEY_NICK_NAME, "");
    }

    /** The first character of the name, shown in place of a missing avatar. */
    public String getFirstName() {
        String name = getUserName();
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
    }

    public String getAvatarUrl() {
        return prefs().getString(KEY_AVATAR_URL, "");
    }

    public String getUserAvatar() {
        return getAvatarUrl();
    }

    public String getUserRole() {
        return prefs().getString(KEY_USER_ROLE, "buyer");
    }

    public int getUserIdentity() {
        return prefs().getInt(KEY_USER_IDENTITY, "seller".equals(getUserRole()) ? 1 : 2);
    }

    public int getUserType() {
        return getUserIdentity();
    }

    public double getLatitude() {
        return prefs().getFloat(KEY_LATITUDE, 0f);
    }

    public double getLongitude() {
        return prefs().getFloat(KEY_LONGITUDE, 0f);
    }

    /** Stores the role chosen on the role page: "seller", or "buyer" for anything else. */
    public void saveUserIde(String ide) {
        boolean seller = "seller".equals(ide);
        prefs().edit().putString(KEY_USER_ROLE, seller ? "seller" : "buyer")
                .putInt(KEY_USER_IDENTITY, seller ? 1 : 2).apply();
    }

    /** Forgets the stored user; the app is signed out until the host stores a user again. */
    public void logout() {
        prefs().edit().clear().apply();
    }

    public void setAvatarUrl(String url) {
        prefs().edit().putString(KEY_AVATAR_URL, url).apply();
    }

    public void setNickname(String nickname) {
        prefs().edit().putString(KEY_NICK_NAME, nickname).apply();
    }

    public void setCreditScore(int score) {
        prefs().edit().putInt("credit_score", score).apply();
    }

    public void setCustomType(int type) {
        prefs().edit().putInt("custom_type", type).apply();
    }

    public void setEditUrl(String url) {
        prefs().edit().putString("edit_url", url).apply();
    }

    public void setIntroduce(String introduce) {
        prefs().edit().putString("introduce", introduce).apply();
    }

    public void setIntroduceImage(List<String> images) {
        prefs().edit().putString("introduce_img", new Gson().toJson(images)).apply();
    }

    public void setIntroduceLimit(int limit) {
        prefs().edit().putInt("introduce_limit", limit).apply();
    }

    public void setLastTimeModifyUserTag(long time) {
        prefs().edit().putLong("last_time_modify_usertag", time).apply();
    }

    public void setModifyUserTagTimeConf(int conf) {
        prefs().edit().putInt("modify_usertag_time_conf", conf).apply();
    }

    public void setLocationInfo(List<City> cities) {
        prefs().edit().putString("location_info", new Gson().toJson(cities)).apply();
    }

    public void setNameAuth(boolean auth) {
        prefs().edit().putBoolean("is_name_auth", auth).apply();
    }
}
