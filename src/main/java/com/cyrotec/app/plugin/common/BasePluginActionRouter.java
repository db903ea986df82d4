package com.cyrotec.app.plugin.common;

import android.content.Intent;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;

import java.util.Map;

/**
 * A plugin's handler of named actions ("ymtaction://&lt;plugin&gt;/&lt;action&gt;?k=v") and of intents sent
 * to the plugin. Each plugin names it &lt;plugin package&gt;.PluginActionRouter.
 */
public abstract class BasePluginActionRouter {

    /** Called once, when the router of the loaded plugin is made. */
    public void onPluginLoaded(PluginPackage pluginPackage) {
    }

    public abstract ActionReturn handleIntent(Intent intent);

    public abstract ActionReturn handleAction(String action, Map<String, String> data);
}
