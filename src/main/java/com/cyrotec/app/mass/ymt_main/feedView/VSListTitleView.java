/*
 * Title bar for vertical-list sections: it inflates view_vertical_list_title and caches the name
 * text, the "more" text, the more-icon container and the arrow image. The name and the more-icon
 * container start hidden. Owners such as VSMaterialView fetch these views through the getters to
 * set their text, visibility and click handling.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;

public class VSListTitleView extends LinearLayout{

    private TextView nameView;
    private TextView moreView;
    private LinearLayout moreIconLayout;
    private ImageView arrowView;

    public VSListTitleView(Context context) {
        this(context, null);
    }

    public VSListTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSListTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(Context context) {
        inflate(getContext(), R.layout.view_vertical_list_title, this);
        nameView = (TextView)findViewById(R.id.tv_name);
        moreView = (TextView)findViewById(R.id.tv_more);
        moreIconLayout = (LinearLayout)findViewById(R.id.ll_more);
        arrowView = (ImageView)findViewById(R.id.iv_arrow_right);

        // Hidden by default so a section with no title data shows neither part until a caller
        // turns them on.
        nameView.setVisibility(GONE);
        moreIconLayout.setVisibility(GONE);
    }

    public TextView getTv_name() {
        return nameView;
    }

    public TextView getTv_more() {
        return moreView;
    }

    /**
     * Returns the container around the "more" text and arrow; callers attach the click listener to
     * it.
     */
    public LinearLayout getTv_more_icon() {
        return moreIconLayout;
    }
}
