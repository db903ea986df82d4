package com.cyrotec.app.plugin.common;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;

import java.util.Map;

/**
 * A request of a plugin: it tells the server the plugin's name and version.
 */
public abstract class YmtPluginRequest<T extends IAPIResponse> extends YmtRequest<T> {

    public abstract String getPluginName();

    public abstract int getPluginVersion();

    @Override
    public Map<String, String> getExtraParameters() {
        Map<String, String> parameters = super.getExtraParameters();
        parameters.put("plugin_name", getPluginName());
        parameters.put("plugin_version", String.valueOf(getPluginVersion()));
        return parameters;
    }
}
