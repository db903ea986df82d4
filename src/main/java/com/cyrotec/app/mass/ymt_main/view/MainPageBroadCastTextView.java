/*
 * A TextSwitcher whose factory builds its lines as single-line, ellipsized, vertically centred
 * 14sp text. Each call to next installs a fresh pair of translate animations, which take effect on
 * the following setText.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * The one-line news ticker of the broadcast modules: next() makes the following setText roll the
 * new line up from below while the old one leaves at the top.
 */
public class MainPageBroadCastTextView extends TextSwitcher {
    private static final long ROLL_MILLIS = 300;

    public MainPageBroadCastTextView(Context context) {
        this(context, null);
    }

    public MainPageBroadCastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView line = new TextView(getContext());
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setTextColor(0xff333333);
            return line;
        });
    }

    public void next() {
        // Y values are fractions of the line's own height. The incoming line moves from one height
        // below into place, and the outgoing line moves one height up.
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Both animations last 300 ms.
        animation.setDuration(ROLL_MILLIS);
        return animation;
    }
}
