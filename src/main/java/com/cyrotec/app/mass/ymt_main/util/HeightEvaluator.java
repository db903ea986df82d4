/*
 * Serves as an animator TypeEvaluator that interpolates a view's LayoutParams height linearly
 * between the start params and the end params. The view is held weakly so the animation does not
 * keep it alive.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.animation.TypeEvaluator;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 按动画进度计算 view 的高度
 */

public class HeightEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluateLayoutParams(fraction, (ViewGroup.LayoutParams) startValue, (ViewGroup.LayoutParams) endValue);
    }

    private WeakReference<View> viewRef;

    public HeightEvaluator(View view) {
        viewRef = new WeakReference<>(view);
    }


    public ViewGroup.LayoutParams evaluateLayoutParams(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
        // The height is interpolated linearly; for example, a start of 100, an end of 300 and a
        // fraction of 0.25 give 150.
        int dValue = (int) (startValue.height + fraction * (endValue.height - startValue.height));
        if (viewRef != null && viewRef.get() != null) {
            // While the view is alive, its own params are changed in place, which keeps the width
            // and other fields.
            ViewGroup.LayoutParams params = viewRef.get().getLayoutParams();
            params.height = dValue;
            return params;
        }
        // Once the view has been collected, fresh params with MATCH_PARENT width are returned.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dValue);
    }

}
