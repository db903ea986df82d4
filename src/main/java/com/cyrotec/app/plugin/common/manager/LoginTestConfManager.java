package com.cyrotec.app.plugin.common.manager;

import android.content.Context;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Test settings of the login flow. The seller publish guide value decides whether a new seller
 * is shown the publish guide; -1 resets it.
 */
public class LoginTestConfManager {

    public static final String PREFS_NAME = "login_test_conf";
    public static final String KEY_SELLER_PUBLISH_GUIDE = "seller_publish_guide";

    public static void setSellerPublishGuide(int value) {
        BaseYMTApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_SELLER_PUBLISH_GUIDE, value).apply();
    }
}
