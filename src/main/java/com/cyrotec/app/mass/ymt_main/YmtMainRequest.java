/*
 * Request base for this module whose overrides report the plugin name "common_plugin" and plugin
 * version 7.
 */
package com.cyrotec.app.mass.ymt_main;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.YmtPluginRequest;

public class YmtMainRequest<T extends IAPIResponse> extends YmtPluginRequest<T> {

    @Override
    public String getPluginName() {
        return "common_plugin";
    }

    @Override
    public int getPluginVersion() {
        return 7;
    }
}
