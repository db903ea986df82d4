package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Opens the brand advertising page when the ad tag is tapped.
 */
class FollowADView$1 implements View.OnClickListener {

    final FollowADView followADView;

    final UserFollowCardEntity entity;

    FollowADView$1(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
        this.followADView = followADView;
        this.entity = userFollowCardEntity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat clicks are dropped, keyed on this listener's hash code; the early return
        // still pairs the exit call.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The entity's stag is appended unencoded to the page query.
        PluginWorkHelper.jump("weex?page_name=square_brand_advertising&stag=" + this.entity.getStag());
        NBSActionInstrumentation.onClickEventExit();
    }
}
