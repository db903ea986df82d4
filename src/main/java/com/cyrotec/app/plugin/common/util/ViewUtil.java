package com.cyrotec.app.plugin.common.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /** Sets the view's top and right margins in pixels, keeping the others. */
    public static void setViewMarginTopRight(View view, int top, int right) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin = top;
            margins.rightMargin = right;
            view.setLayoutParams(margins);
        }
    }
}
