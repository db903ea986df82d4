/*
 * Base application of a plugin, reached through getInstance.
 */
package com.cyrotec.app.dynamicload.pluginConnector;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.YMTApp;

/**
 * Base application of a plugin.
 */
public class PluginApp extends YMTApp {

    public static PluginApp getInstance() {
        // null when the running application is not a PluginApp, or when BaseYMTApp.onCreate has
        // not yet set it.
        BaseYMTApp app = BaseYMTApp.getApp();
        return app instanceof PluginApp ? (PluginApp) app : null;
    }
}
