package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class MainPageTenBillionView$1$1 extends LinearSmoothScroller {
    final MainPageTenBillionView$1 outer;

    MainPageTenBillionView$1$1(MainPageTenBillionView$1 view, Context context) {
        super(context);
        this.outer = view;
    }

    /**
     * Milliseconds per pixel grow with scrollSpeedFactor, so a larger factor scrolls more slowly.
     * For example, factor 1 at 480 dpi gives about 0.31 ms per pixel.
     */
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return (float) ((((double) this.outer.outer.scrollSpeedFactor) * 148.0d) / ((double) displayMetrics.densityDpi));
    }
}
