/*
 * An ImageView whose draw catches any Exception thrown by normal drawing. It logs the exception
 * locally and through Trace, prints the stack, and returns, so that frame lacks the image instead
 * of crashing. The constructors only pass through to ImageView.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 绘制时捕获异常并记录日志，避免崩溃。
 */
public class GlideImageView extends ImageView {
    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only Exception is caught, so an Error thrown while drawing still propagates.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/GlideImageView");
            Trace.d("drawImage error", "", "com/cyrotec/app/mass/ymt_main/view/GlideImageView");
            e.printStackTrace();
        }

    }
}
