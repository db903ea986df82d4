/*
 * Draws the TextView's text through a LinearGradient set on its paint.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text painted with a gradient.
 */
public class GradientColorTextView extends TextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShader(LinearGradient gradient) {
        // The shader replaces the plain text colour for everything this paint draws, and
        // invalidate repaints at once.
        getPaint().setShader(gradient);
        invalidate();
    }
}
