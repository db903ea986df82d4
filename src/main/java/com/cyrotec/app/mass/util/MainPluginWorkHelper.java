package com.cyrotec.app.mass.util;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Page routes of the main module (see PluginWorkHelper): an empty route means the main page.
 */
public class MainPluginWorkHelper {

    public static void openPage(String route) {
        if (TextUtils.isEmpty(route)) {
            PluginWorkHelper.goMain();
        } else {
            PluginWorkHelper.jump(route);
        }
    }

    /** The page to go on to once the user has chosen a role: the route, else the main page. */
    public static void setTargetPage(String route) {
        openPage(route);
    }

    public static void showPage(String route) {
        PluginWorkHelper.jump(route);
    }

    public static void openUrl(String url) {
        PluginWorkHelper.jump(url);
    }

    public static void gotoPageForResult(String route, int requestCode) {
        PluginWorkHelper.jumpForResult(route, requestCode);
    }

    public static void showPageForResult(String route, int requestCode) {
        PluginWorkHelper.jumpForResult(route, requestCode);
    }
}
