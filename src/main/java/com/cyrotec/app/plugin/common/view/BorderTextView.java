/*
 * Draws a rounded outline behind the text through one GradientDrawable used as the background; the
 * color and width setters rebuild its stroke from both stored fields, so changing one keeps the
 * other.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label with a rounded border.
 */
public class BorderTextView extends TextView {

    private final GradientDrawable border = new GradientDrawable();
    /**
     * The default stroke is opaque gray, and width 1 is in pixels, not dp.
     */
    private int borderColor = 0xff999999;
    private int borderWidth = 1;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill color 0 keeps the inside transparent, so only the stroke shows.
        border.setColor(0);
        border.setStroke(borderWidth, borderColor);
        setBackground(border);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        border.setStroke(borderWidth, borderColor);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        border.setStroke(borderWidth, borderColor);
    }

    public void setBorderRadius(int radius) {
        border.setCornerRadius(radius);
    }

    public void setLabelTextColor(int color) {
        setTextColor(color);
    }
}
