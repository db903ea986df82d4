/*
 * Image view that rounds all of its corners through CommonRoundImageView's setRoundCircle with a
 * 4dp radius.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view with all four corners rounded by a small fixed radius (4dp).
 */
public class RoundCornerImageView extends CommonRoundImageView {

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp is converted to pixels and rounded, e.g. 4 × density 2.75 = 11px, and that value
        // goes in as both of setRoundCircle's first two arguments.
        int radius = Math.round(4 * context.getResources().getDisplayMetrics().density);
        setRoundCircle(radius, radius, Type.TYPE_ALL);
    }
}
