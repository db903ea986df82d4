package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrotec.app.mass.manager.PhoneNumberManager;

/**
 * Sends a user without a verified phone number to the host's SMS login before an action.
 */
public class PhoneNumberManagerHelp {

    private static final PhoneNumberManagerHelp instance = new PhoneNumberManagerHelp();
    /** Where the login was asked for, a label for the login page's statistics. */
    private String loginWay = "";

    public static PhoneNumberManagerHelp getInstance() {
        return instance;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay == null ? "" : loginWay;
    }

    public boolean goes2SmsVerification(String targetUrl) {
        return goes2SmsVerification(targetUrl, null, false);
    }

    public boolean goes2SmsVerification(String targetUrl, Context context) {
        return goes2SmsVerification(targetUrl, context, false);
    }

    /**
     * @return true when the SMS login was opened (the phone is not verified), so the caller stops;
     * false when the phone is verified and the caller goes on.
     */
    public boolean goes2SmsVerification(String targetUrl, Context context, boolean finishCurrent) {
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            return false;
        }
        String route = "sms_login?login_way=" + Uri.encode(loginWay);
        if (!TextUtils.isEmpty(targetUrl)) {
            route += "&target_url=" + Uri.encode(targetUrl);
        }
        if (context instanceof Activity) {
            // the page hears of the login under request 1215
            PluginWorkHelper.jumpForResult(route, 1215);
        } else {
            PluginWorkHelper.jump(route);
        }
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
        loginWay = "";
        return true;
    }
}
