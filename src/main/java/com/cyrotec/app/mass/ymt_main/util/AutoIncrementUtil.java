/*
 * Animates a TextView counting up to a target number, formatting every frame with at most two
 * decimal places.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

public class AutoIncrementUtil {

    public static void animateNumber(final TextView view, float source, int realDuration) {
        ValueAnimator valueAnimator;
        // Zero and negative values are shown at once without animation, using the same formatting.
        if (source <= 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            view.setText(decimalFormat.format(source));
            return;
        }
        // The start value is the target rounded down within its highest band, up to the 10000
        // band, so only the lower digits roll. For example, 12345.6 starts at 10000, 456.7 starts
        // at 400, and 7.5 starts at 0.
        if (source >= 10000) {
            valueAnimator = ValueAnimator.ofFloat(source - source % 10000, source);
        } else if (source >= 1000) {
            valueAnimator = ValueAnimator.ofFloat(source - source % 1000, source);
        } else if (source >= 100) {
            valueAnimator = ValueAnimator.ofFloat(source - source % 100, source);
        } else if (source >= 10) {
            valueAnimator = ValueAnimator.ofFloat(source - source % 10, source);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, source);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float result = (float) valueAnimator.getAnimatedValue();
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String content = decimalFormat.format(result);
                view.setText(content);
            }
        });
        valueAnimator.setDuration(realDuration);
        // The accelerating interpolator makes the digits move slowly at first and speed up toward
        // the target.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();
    }
}
