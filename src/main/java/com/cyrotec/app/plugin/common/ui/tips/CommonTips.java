package com.cyrotec.app.plugin.common.ui.tips;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tip bubble laid over a page: its right edge at x and its top at y (pixels) in the given
 * container. A tap on it dismisses it.
 */
public class CommonTips {

    private final Activity activity;
    private TextView tipView;

    public CommonTips(Activity activity) {
        this.activity = activity;
    }

    /** upArrow puts "▲" before the text, pointing at what is above the bubble. */
    public void displayTips(ViewGroup parent, final int x, final int y, String text, boolean upArrow) {
        removeAll();
        tipView = new TextView(activity);
        tipView.setText(upArrow ? "▲ " + text : text);
        tipView.setTextColor(0xffffffff);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xe600ac8b);
        background.setCornerRadius(pad);
        tipView.setBackground(background);
        tipView.setOnClickListener(v -> dismiss());
        tipView.setVisibility(View.INVISIBLE);
        parent.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView shown = tipView;
        shown.post(() -> {
            shown.setX(Math.max(0, x - shown.getWidth()));
            shown.setY(y);
            shown.setVisibility(View.VISIBLE);
        });
    }

    public boolean isDisplay() {
        return tipView != null && tipView.getParent() != null && tipView.getVisibility() != View.GONE;
    }

    /** 0 hides the bubble, 1 shows it fully. */
    public void setAlpha(int alpha) {
        if (tipView != null) {
            tipView.setAlpha(alpha);
        }
    }

    public void dismiss() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    public void removeAll() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
