package com.cyrotec.app.mass;

import android.app.Activity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.interfaces.IStagPage;

/**
 * Adds the statistics tag of the current page, which requests carry.
 */
public class YMTSupportApp extends BaseYMTApp {

    private static final IStagPage NO_PAGE = () -> "";

    public static YMTSupportApp getApp() {
        BaseYMTApp app = BaseYMTApp.getApp();
        return app instanceof YMTSupportApp ? (YMTSupportApp) app : null;
    }

    /** The current activity when it tags its requests, else a page with an empty tag. */
    public IStagPage getStagProvider() {
        Activity activity = getCurrentActivity();
        return activity instanceof IStagPage ? (IStagPage) activity : NO_PAGE;
    }

    public String getCurrentStag() {
        return getStagProvider().getMyStag();
    }

    public String getApiTag() {
        return getCurrentStag();
    }

    public String getRequestTag() {
        return getCurrentStag();
    }
}
