/*
 * Forwards the dp-to-pixel conversion to the app-wide DisplayUtil.
 */
package com.cyrotec.app.mass.util;

/**
 * Unit conversions (see com.cyrotec.app.util.DisplayUtil).
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        return com.cyrotec.app.util.DisplayUtil.dpToPx(dp);
    }
}
