package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Whole-card click for the ad. Taps on the tag, call and message views go to their own listeners.
 */
class FollowADView$4 implements View.OnClickListener {

    final FollowADView followADView;

    final UserFollowCardEntity entity;

    FollowADView$4(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
        this.followADView = followADView;
        this.entity = userFollowCardEntity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Nothing happens when target_url is empty. The stag is joined with "&", so target_url
        // must already carry a query, e.g. "page?id=1" becomes "page?id=1&stag=" plus the stag.
        if (!TextUtils.isEmpty(this.entity.target_url)) {
            PluginWorkHelper.jump(this.entity.target_url + "&stag=" + this.entity.getStag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
