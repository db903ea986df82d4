package com.cyrotec.app.mass.pluginConnector;

import android.content.Context;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The running application as the older plugin connector hands it out.
 */
public final class PluginApp {

    private PluginApp() {
    }

    public static BaseYMTApp getInstance() {
        return BaseYMTApp.getApp();
    }

    /** Short name of the application context. */
    public static Context U() {
        return BaseYMTApp.getContext();
    }
}
