package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class FollowHeadImgView$1 implements View.OnClickListener {
    final FollowHeadImgView headView;
    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // 0 is View.VISIBLE and 8 is View.GONE. Any running or held slide animation is cleared
            // before the banner is hidden.
            if (this.headView.messageLayout != null && this.headView.messageLayout.getVisibility() == 0) {
                this.headView.messageLayout.clearAnimation();
                this.headView.messageLayout.setVisibility(8);
            }
            // Every non-repeat tap records the event and opens the interaction list page, whether
            // or not the banner was showing.
            StatServiceUtil.trackEvent("business_circle_list", "function", "\u4e92\u52a8\u6d88\u606f\u70b9\u51fb");
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=business_circle_info_list");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    FollowHeadImgView$1(final FollowHeadImgView headView) {
        this.headView = headView;
    }
}
