/*
 * A TextView styled in code as a white circle with a thin grey ring and two lines of text, an
 * arrow over a label.
 */
package com.cyrotec.app.plugin.common.ui.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round "back to top" button; the page decides when it shows and what a tap does.
 */
public class BackToTopButton extends TextView {

    public BackToTopButton(Context context) {
        this(context, null);
    }

    public BackToTopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackToTopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("▲\n顶部");
        // 10sp, because setTextSize(float) takes scaled pixels.
        setTextSize(10);
        setTextColor(0xff666666);
        setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffffffff);
        // A 1px ring at every screen density, since the width is not scaled.
        circle.setStroke(1, 0xffdddddd);
        setBackground(circle);
    }
}
