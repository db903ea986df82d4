/*
 * A single-line title header that inflates a layout holding one TextView and lets callers set its
 * text.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;

public class FollowTitleView extends LinearLayout {

    private TextView titleView;
    public FollowTitleView(Context context) {
        this(context, null);
    }

    public FollowTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style 0, so every
     * construction path inflates the layout.
     */
    public FollowTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(getContext(), R.layout.view_title_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previously shown text stays.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
