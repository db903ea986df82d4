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
 * Whole-card click handler. setData installs it only when target_url is non-empty.
 */
class BusinessCircleBigPicView$2 implements View.OnClickListener {
    final BusinessCircleBigPicView hostView;
    final UserBusinessCircleEntity entity;
    final String source;

    BusinessCircleBigPicView$2(BusinessCircleBigPicView businessCircleBigPicView, UserBusinessCircleEntity userBusinessCircleEntity, String source) {
        this.hostView = businessCircleBigPicView;
        this.entity = userBusinessCircleEntity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat clicks are ignored. onClickEventExit runs on both paths to pair with the
        // enter call.
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView$2");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The event is logged with the entity style and the bind source before navigating.
            StatServiceUtil.trackEvent("dynamic_go_click", "click", this.entity.style, this.source, null);
            // The title is passed along with target_url to the jump.
            PluginWorkHelper.jump(this.entity.target_url, this.entity.title);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
