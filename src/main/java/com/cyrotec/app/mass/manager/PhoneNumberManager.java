package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.util.regex.Pattern;

/**
 * Sign-in and phone state of the stored user ({@link UserInfoManager}). Signing in and verifying
 * a phone number are the host's SMS login page: the go/start/request methods hand over to it.
 * The host stores the phone number once its SMS login has verified it, so a stored number counts
 * as verified.
 */
public class PhoneNumberManager {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final PhoneNumberManager instance = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return !UserInfoManager.getInstance().isGuest();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getPhoneNumber() {
        return UserInfoManager.getInstance().getPhone();
    }

    public boolean hasPhoneNumber() {
        return isLoggedIn() && !TextUtils.isEmpty(getPhoneNumber());
    }

    public boolean isPhoneBound() {
        return hasPhoneNumber();
    }

    public boolean hasBoundPhone() {
        return hasPhoneNumber();
    }

    public boolean isBindPhone() {
        return hasPhoneNumber();
    }

    public boolean isPhoneVerified() {
        return hasPhoneNumber();
    }

    public boolean isPhoneNumberVerified() {
        return hasPhoneNumber();
    }

    public boolean isVerified() {
        return hasPhoneNumber();
    }

    public boolean isPhoneLogin() {
        return hasPhoneNumber();
    }

    /** Signed in by device only, without a phone number. */
    public boolean isImeiLogin() {
        return isLoggedIn() && !hasPhoneNumber();
    }

    public boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** Opens the host's SMS login; targetUrl, if any, is opened once the user is signed in. */
    public void goLogin(String targetUrl, Context context) {
        String route = "sms_login";
        if (!TextUtils.isEmpty(targetUrl)) {
            route += "?target_url=" + Uri.encode(targetUrl);
        }
        PluginWorkHelper.jump(route);
    }

    public void goLoginPage(String targetUrl, Context context, boolean finishCurrent) {
        goLogin(targetUrl, context);
    }

    /** True when no phone number is bound yet; then the host's SMS login opens. */
    public boolean needBindPhone(String targetUrl, Context context) {
        if (hasPhoneNumber()) {
            return false;
        }
        goLogin(targetUrl, context);
        return true;
    }

    public void startVerification(String targetUrl, Context context) {
        goLogin(targetUrl, context);
    }

    public void requestPhoneNumber(String targetUrl, Context context) {
        goLogin(targetUrl, context);
    }
}
