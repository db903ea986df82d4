/*
 * Forwards every alias unchanged to the stat package's trackEvent. All six names therefore record
 * the same event in the same way and differ only in the name a caller uses.
 */
package com.cyrotec.app.util;

/** The statistics events of com.cyrotec.app.stat.StatServiceUtil, in the forms some pages call. */
public class StatServiceUtil {

    public static void trackEvent(String... event) {
        com.cyrotec.app.stat.StatServiceUtil.trackEvent(event);
    }

    public static void onEvent(String... event) {
        trackEvent(event);
    }

    public static void trackDetailEvent(String... event) {
        trackEvent(event);
    }

    public static void trackEventParams(String... event) {
        trackEvent(event);
    }

    public static void trackEventWithParams(String... event) {
        trackEvent(event);
    }

    public static void trackFunction(String... event) {
        trackEvent(event);
    }
}
