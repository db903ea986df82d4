package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Red circle with the unread count of one alert (named by its alert tag); hidden at 0. The counts
 * are kept by the host's alert service; this module has none, so a registered alert counts 0.
 */
public class UnreadCircleView extends TextView {

    private String alertTag;
    private int unread;

    public UnreadCircleView(Context context) {
        this(context, null);
    }

    public UnreadCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffef4743);
        setBackground(circle);
        setTextColor(0xffffffff);
        setGravity(Gravity.CENTER);
        setTextSize(10);
    }

    /** Follows the alert with this tag from now on; its count starts at 0. */
    public void registerAlertObserver(String alertTag) {
        if (alertTag == null || !alertTag.equals(this.alertTag)) {
            this.alertTag = alertTag;
            unread = 0;
        }
    }

    /** Shows the current count (99+ above 99), or hides the circle at 0. */
    public void updateUnreadIntNum() {
        setText(unread > 99 ? "99+" : String.valueOf(unread));
        setVisibility(unread > 0 ? VISIBLE : GONE);
    }

    public void clearUnreadIntNum() {
        unread = 0;
        updateUnreadIntNum();
    }
}
