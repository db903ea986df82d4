/*
 * Builds a page title bar in code on a RelativeLayout: the back label pinned left, a single-line
 * title centred, and an action label pinned right, with both side labels as tall as the bar. The
 * minimum height is three times the 16dp padding, and onMeasure forces that height whenever the
 * parent gives no exact one. Callers fill the title through setTitleText and set up the action
 * through getActionButton. The views are protected so subclasses can restyle them.
 */
package com.cyrotec.app.plugin.common.ui.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Page title bar: a back button (it goes back on its activity), the title in the middle and an
 * action button on the right.
 */
public class TitleBar extends RelativeLayout {

    protected final TextView backView;
    protected final TextView titleView;
    protected final TextView actionButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // 48dp in pixels (3 × 16dp); onMeasure uses it as the bar's height.
        setMinimumHeight(pad * 3);

        backView = new TextView(context);
        backView.setText("<");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(pad, 0, pad, 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses onBackPressed rather than finish, so the activity's own back handling runs.
                // If the context is not an Activity, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not between the side labels, so a long title can run under
        // them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setPadding(pad, 0, pad, 0);
        LayoutParams actionParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionButton, actionParams);
    }

    /** A bar's height where the layout gives none (wrap_content): its buttons fill the bar, not the page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED both become EXACTLY at the suggested minimum height. For
        // example, wrap_content at density 2 measures the bar at 96px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public View getBackView() {
        return backView;
    }

    public TextView getActionButton() {
        return actionButton;
    }
}
