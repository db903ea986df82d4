package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;

import java.util.List;

/**
 * The live-stream entry of the follow feed; shown only while the list response has live rooms.
 */
public class BusinessCircleListNewLiveList extends LinearLayout {

    public BusinessCircleListNewLiveList(Context context) {
        super(context);
        inflate(context, R.layout.view_head_live_info_layout, this);
    }

    public void setUpView(List liveList) {
        setVisibility(liveList == null || liveList.isEmpty() ? GONE : VISIBLE);
    }
}
