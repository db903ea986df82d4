package com.cyrotec.app.plugin.common.manager;

/**
 * What the web pages' script bridge tells a page about the app, such as the API host chosen in
 * the host settings.
 */
public class JsScope {

    static volatile String appHost = "";

    /** @param webView the page to tell at once, or null to change it for pages opened later */
    public static void setAppHost(android.webkit.WebView webView, String host) {
        appHost = host == null ? "" : host;
        if (webView != null) {
            webView.evaluateJavascript("window.appHost=" + org.json.JSONObject.quote(appHost) + ";", null);
        }
    }
}
