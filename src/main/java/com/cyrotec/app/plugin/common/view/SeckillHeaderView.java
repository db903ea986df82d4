/*
 * Horizontal header built in code: a title that takes the spare width and a grey "更多" label at the
 * end. initSubFunctions fills it from one list item, and the label has no click handler until that
 * call.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Title line of the seckill block: the item's title, and "更多" opening its target when it has one.
 */
public class SeckillHeaderView extends LinearLayout {

    private final TextView titleView;
    private final TextView moreView;

    public SeckillHeaderView(Context context) {
        this(context, null);
    }

    public SeckillHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(16);
        // Width 0 with weight 1 lets the title fill whatever the label leaves, which keeps the
        // label against the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreView = new TextView(context);
        moreView.setText("更多");
        moreView.setTextColor(0xff999999);
        addView(moreView);
    }

    /**
     * item must not be null, because its fields are read directly.
     */
    public void initSubFunctions(final SupplyItemInSupplyListEntity item) {
        titleView.setText(item.title);
        // With an empty target_url the label is hidden, so the handler set on the next line is
        // still attached but cannot be tapped.
        moreView.setVisibility(TextUtils.isEmpty(item.target_url) ? GONE : VISIBLE);
        moreView.setOnClickListener(v -> PluginWorkHelper.jump(item.target_url));
    }
}
