/*
 * Acts as a placeholder view that inflates a title layout into itself and starts with the title
 * hidden. setTitle changes the text only for a non-empty string. Nothing in this class makes the
 * title visible again, so the text stays hidden until its visibility is changed from outside.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;

public class FollowEmptyView extends LinearLayout {
    private TextView titleView;

    public FollowEmptyView(final Context context) {
        this(context, null);
    }

    public FollowEmptyView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public FollowEmptyView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initView(context);
    }

    public void initView(final Context context) {
        inflate(this.getContext(), R.layout.view_title_view, this);
        this.titleView = (TextView)this.findViewById(R.id.tv_title);
        this.titleView.setVisibility(View.GONE);
    }

    /**
     * A null or empty string is ignored and keeps the previous text.
     */
    public void setTitle(final String s) {
        if (!TextUtils.isEmpty(s)) {
            this.titleView.setText(s);
        }
    }
}
