package com.cyrotec.app.mass.pluginConnector;

/**
 * The older connector's name of the plugin's SimpleEventCallback.
 */
public abstract class SimpleEventCallback<T> extends com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback<T> {
}
