package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Opens the links of the seller page cards: web addresses in the web page, anything else through
 * the router. An empty link does nothing.
 */
public class Helper {

    public static void shellRouter(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            PluginWorkHelper.jumpWebPage(url);
        } else {
            PluginWorkHelper.jump(url);
        }
    }
}
