/*
 * Reads every value from the display metrics of the application's resources, falling back to the
 * system resources when the app context is null. No value is cached; each call looks the metrics
 * up again. The dimension methods all convert a resource to sp through getDimenSize and b.
 */
package com.cyrotec.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Screen size and unit conversions from the display metrics of the app. Text sizes are returned
 * in sp, as TextView.setTextSize takes them.
 */
public class DisplayUtil {

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static float pxToSp(int px) {
        return b((float) px);
    }

    /** Pixels as sp. */
    public static float b(float px) {
        // Divides by scaledDensity, which includes the user's font scale: 42px at 3.0 gives 14sp.
        return px / metrics().scaledDensity;
    }

    /** A dimension resource as a text size in sp. */
    public static float getDimenSize(int dimenRes) {
        // getDimension returns the resource in pixels, so a dimension declared as 14sp comes back
        // as 14 whatever the density.
        return b(resources().getDimension(dimenRes));
    }

    public static float getDimenValue(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float getDimens(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float getTextSize(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float getTextSizeFromDimen(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float dimenToSp(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float dimenResToSp(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    public static float dimenToTextSize(int dimenRes) {
        return getDimenSize(dimenRes);
    }

    private static Resources resources() {
        Context context = BaseYMTApp.getContext();
        // Resources.getSystem() carries the system's default display metrics.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return resources().getDisplayMetrics();
    }
}
