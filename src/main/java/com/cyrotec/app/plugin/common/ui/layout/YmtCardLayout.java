/*
 * A RelativeLayout that draws itself as a white card with 6dp rounded corners and a 2dp elevation
 * shadow.
 */
package com.cyrotec.app.plugin.common.ui.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * White card with rounded corners and a slight shadow; its children are clipped to the corners.
 */
public class YmtCardLayout extends RelativeLayout {

    public YmtCardLayout(Context context) {
        this(context, null);
    }

    public YmtCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmtCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xffffffff);
        card.setCornerRadius(6 * density);
        setBackground(card);
        // Clips children to the background's rounded outline; the elevation shadow follows that
        // same outline.
        setClipToOutline(true);
        setElevation(2 * density);
    }
}
