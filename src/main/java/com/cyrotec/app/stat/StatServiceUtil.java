/*
 * Each public entry point hands its varargs to record, which builds the line with format and
 * writes it at info level under TAG. No state is kept between calls.
 */
package com.cyrotec.app.stat;

import android.util.Log;

/**
 * Statistics events: an event name, then key/value pairs ("page", "function", "search" ...).
 * Each event is recorded to the log under the tag "StatService"; empty and null parts are left out.
 * All the forms the pages call record the same way.
 */
public class StatServiceUtil {

    /**
     * Package-private, so that TimeUtils in this package logs under the same tag.
     */
    static final String TAG = "StatService";

    public static void trackEvent(String... event) {
        record(event);
    }

    public static void track(String... event) {
        record(event);
    }

    public static void trackAction(String... event) {
        record(event);
    }

    public static void trackClickEvent(String... event) {
        record(event);
    }

    public static void trackEventDetailed(String... event) {
        record(event);
    }

    public static void trackEventPairs(String... event) {
        record(event);
    }

    public static void trackEventParam(String... event) {
        record(event);
    }

    public static void trackEventParams(String... event) {
        record(event);
    }

    public static void trackEventValidated(String... event) {
        record(event);
    }

    public static void trackEventValue(String... event) {
        record(event);
    }

    public static void trackEventVarargs(String... event) {
        record(event);
    }

    public static void trackEventWithArgs(String... event) {
        record(event);
    }

    public static void trackEventWithExtra(String... event) {
        record(event);
    }

    public static void trackEventWithExtras(String... event) {
        record(event);
    }

    public static void trackEventWithParam(String... event) {
        record(event);
    }

    public static void trackEventWithParams(String... event) {
        record(event);
    }

    public static void trackEventWithValue(String... event) {
        record(event);
    }

    public static void trackEvents(String... event) {
        record(event);
    }

    public static void trackPageEvent(String... event) {
        record(event);
    }

    public static void trackSourceEvent(String... event) {
        record(event);
    }

    public static void trackWithPairs(String... event) {
        record(event);
    }

    /** The line "name {key=value, ...}"; a pair whose key and value are both empty is left out. */
    static String format(String... event) {
        // No arguments, or a null array, give an empty line rather than an exception.
        if (event == null || event.length == 0) {
            return "";
        }
        StringBuilder pairs = new StringBuilder();
        // Odd indexes are keys and the element after each one is its value; a trailing key without
        // a value gets null.
        for (int i = 1; i < event.length; i += 2) {
            String key = event[i];
            String value = i + 1 < event.length ? event[i + 1] : null;
            // Only a pair with both parts empty is dropped: an empty value still prints as "key=",
            // and a null key with a value prints as "null=v".
            if (isEmpty(key) && isEmpty(value)) {
                continue;
            }
            pairs.append(pairs.length() == 0 ? "" : ", ").append(key).append('=').append(value == null ? "" : value);
        }
        // Example: format("page_show", "page", "Home", "", "") gives "page_show {page=Home}",
        // while format("open") gives "open" with no braces. A null name prints as "null".
        return event[0] + (pairs.length() == 0 ? "" : " {" + pairs + "}");
    }

    static void record(String... event) {
        Log.i(TAG, format(event));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
