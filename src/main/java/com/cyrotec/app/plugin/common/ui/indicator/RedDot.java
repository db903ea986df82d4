/*
 * A TextView badge whose look is set by init. Every style shares one red rounded background, while
 * size, padding and text depend on the style. The style is kept, so setNumber writes a count only
 * while the badge is in NUMBER style and does nothing otherwise. setOfficialNumber switches to
 * NUMBER first and then writes the count.
 */
package com.cyrotec.app.plugin.common.ui.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Red badge: a small dot (UNREAD), a count (NUMBER, 99+ above 99) or "NEW". The caller shows and
 * hides it.
 */
public class RedDot extends TextView {

    private RedDotStyle style = RedDotStyle.UNREAD;

    public RedDot(Context context) {
        this(context, null);
    }

    public RedDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(0xffffffff);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        init(RedDotStyle.UNREAD);
    }

    public void init(RedDotStyle style) {
        this.style = style;
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffef4743);
        background.setCornerRadius(8 * density);
        setBackground(background);
        if (style == RedDotStyle.UNREAD) {
            setText("");
            setPadding(0, 0, 0, 0);
            // An 8dp square with an 8dp corner radius draws as a circle.
            setMinWidth((int) (8 * density));
            setMinHeight((int) (8 * density));
        } else {
            int pad = (int) (4 * density);
            setPadding(pad, 0, pad, 0);
            setMinWidth((int) (16 * density));
            setMinHeight((int) (16 * density));
            // NUMBER keeps whatever text is already set, so a switch from UNREAD stays blank until
            // setNumber is called.
            setText(style == RedDotStyle.NEW ? "NEW" : getText());
        }
    }

    public void setNumber(int number) {
        if (style == RedDotStyle.NUMBER) {
            // For example, 150 shows "99+" and 42 shows "42"; zero and negative numbers are shown
            // as they are.
            setText(number > 99 ? "99+" : String.valueOf(number));
        }
    }

    /** A count sent by the server: always shown as a number. */
    public void setOfficialNumber(int number) {
        init(RedDotStyle.NUMBER);
        setNumber(number);
    }
}
