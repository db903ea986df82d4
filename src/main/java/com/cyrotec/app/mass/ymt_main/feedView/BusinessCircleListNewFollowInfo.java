package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.FollowInfoEntity;

/**
 * The head of the follow feed; shown only while the list response carries follow info.
 */
public class BusinessCircleListNewFollowInfo extends LinearLayout {

    public BusinessCircleListNewFollowInfo(Context context) {
        super(context);
        inflate(context, R.layout.view_head_follow_info_layout, this);
    }

    public void setUpView(FollowInfoEntity followInfo) {
        setVisibility(followInfo == null ? GONE : VISIBLE);
    }
}
