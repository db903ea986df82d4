package com.cyrotec.app.plugin.common;

import android.os.Handler;

import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.interfaces.IStagPage;
import com.cyrotec.app.mass.YMTApp;

/**
 * Application of a plugin module: its instance, its settings and the page its requests are
 * tagged with.
 */
public class YmtPluginApp extends PluginApp {

    /** Id of the home tab last shown. */
    public static long currentTabId;

    private static YmtPluginApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static YmtPluginApp getInstance() {
        return instance;
    }

    public static void setInstance(YmtPluginApp app) {
        instance = app;
    }

    public static YmtPluginApp getApp() {
        return instance;
    }

    /** The host application. */
    public static YMTApp getMainApp() {
        return YMTApp.getApp();
    }

    public static Handler getHanler() {
        return instance.getHandler();
    }

    public static YmtPluginPrefrences getPluginPrefrs() {
        return YmtPluginPrefrences.getInstance();
    }

    /** Version of the plugin's code; this build ships it inside the application. */
    public int getRepositoryVersion() {
        return getBuildNumber();
    }

    public IStagPage getCurrentStagPage() {
        return getStagProvider();
    }
}
