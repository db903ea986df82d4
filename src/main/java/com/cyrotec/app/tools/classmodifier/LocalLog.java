/*
 * Writes clicks at debug level and caught exceptions at warn level under the tag LocalLog, each
 * with its optional place. The one-argument forms pass a null place, which leaves out the "at"
 * part.
 */
package com.cyrotec.app.tools.classmodifier;

import android.util.Log;
import android.view.View;

/**
 * Target of the calls that code instrumentation inserted: a click on a view, or an exception
 * caught at a place ("com/.../Class$1").
 */
public class LocalLog {

    private static final String TAG = "LocalLog";

    public static void log(View view) {
        log(view, null);
    }

    public static void log(View view, String place) {
        Log.d(TAG, "click " + describe(view) + (place == null ? "" : " at " + place));
    }

    public static void log(Throwable e) {
        log(e, null);
    }

    public static void log(Throwable e, String place) {
        Log.w(TAG, "caught" + (place == null ? "" : " at " + place), e);
    }

    private static String describe(View view) {
        if (view == null) {
            return "null";
        }
        String id = "";
        // Views without an id get only their class name, e.g. "FrameLayout".
        if (view.getId() != View.NO_ID) {
            try {
                // Gives e.g. "Button#submit"; an id with no resource entry throws, and the hex id
                // is used instead.
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notFound) {
                id = "#0x" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
