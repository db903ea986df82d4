/*
 * Draws a LinearLayout's children as usual, but catches any RuntimeException thrown while
 * dispatching the draw. The exception is logged and traced rather than thrown on, so the layout
 * keeps running.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 捕获 dispatchDraw 中的异常，防止崩溃
 */
public class DynamicLinearLayout extends LinearLayout {
    public DynamicLinearLayout(Context context) {
        super(context);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // A child that throws stops the rest of this draw pass; the children before it have
            // already been drawn.
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/DynamicLinearLayout");
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage(),
                    "com/cyrotec/app/mass/ymt_main/view/DynamicLinearLayout");
            e.printStackTrace();
        }
    }

}
