package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Captures the entity and statPage at bind time. It is attached only when target_url is non-empty.
 */
class FeedVideoView$1 implements View.OnClickListener {

    final FeedVideoView feedVideoView;

    final UserBusinessCircleEntity entity;

    final String statPage;

    FeedVideoView$1(FeedVideoView feedVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String str) {
        this.feedVideoView = feedVideoView;
        this.entity = userBusinessCircleEntity;
        this.statPage = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat clicks are dropped, keyed on this listener's hash code. Every exit path must
        // call onClickEventExit to pair with the enter call.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FeedVideoView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The stat event is sent before the jump.
        StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.statPage, null);
        PluginWorkHelper.jump(this.entity.target_url);
        NBSActionInstrumentation.onClickEventExit();
    }
}
