/*
 * Inflates one publish entry row holding an icon, a title and an optional separator line. The row
 * height is fixed at construction: an itemHeight of 0, which both one-argument and attribute
 * constructors pass, selects the px_95 dimension. Any other value is used as the height and adds a
 * px_16 bottom margin. Callers then set the title, separator visibility and icon URL through the
 * setters.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

public class MainPublishItemView extends LinearLayout {
    /**
     * The constructor's context is kept here for inflating the layout in initView.
     */
    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private LinearLayout itemLayout;
    private View lineSpaceView;

    public MainPublishItemView(Context context) {
        super(context);
        this.context = context;
        initView(0);
    }

    public MainPublishItemView(Context context, int itemHeight) {
        super(context);
        this.context = context;
        initView(itemHeight);
    }

    public MainPublishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(0);
    }

    /**
     * Sizes ll_publish_item from itemHeight; 0 works as a "use default" sentinel.
     */
    private void initView(int itemHeight) {
        LayoutInflater.from(context).inflate(R.layout.item_publish_layout, this);
        iconView = (ImageView) findViewById(R.id.iv_publish_item);
        titleView = (TextView) findViewById(R.id.tv_publish_item);
        itemLayout = (LinearLayout) findViewById(R.id.ll_publish_item);
        lineSpaceView = findViewById(R.id.line_space);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) itemLayout.getLayoutParams();
        if (itemHeight == 0) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_95);
        } else {
            // For example, new MainPublishItemView(ctx, 120) gives a 120 px row with a px_16
            // bottom margin and its other margins unchanged.
            layoutParams.height = itemHeight;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, getResources().getDimensionPixelSize(R.dimen.px_16));
        }
        itemLayout.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * true shows the separator line and false removes it from layout with GONE.
     */
    public void setlineSpace(boolean isLong) {
        if (isLong) {
            lineSpaceView.setVisibility(VISIBLE);
        } else {
            lineSpaceView.setVisibility(GONE);
        }
    }

    public void loadImagUrl(String imgUrl) {
        if (iconView != null) {
            // A null URL leaves the current icon untouched; any other string, including an empty
            // one, is passed to ImageLoadManager.
            if (imgUrl != null) {
                ImageLoadManager.loadImage(getContext(), imgUrl, iconView);
            }
        }

    }

}
