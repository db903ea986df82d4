package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Nickname click handler. It navigates like the avatar handler but records no stat event.
 */
class BusinessCircleTopLineAdView$2 implements View.OnClickListener {

    final BusinessCircleTopLineAdView adView;
    final UserBusinessCircleEntity entity;

    BusinessCircleTopLineAdView$2(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity) {
        adView = view;
        entity = circleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat taps are ignored, and the exit call runs on both paths.
        if (XClickUtil.isFastDoubleClick(hashCode(), v))
        {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // When stag_url_usercard is empty, this falls back to the user card keyed by customer_id,
        // which must parse as a long.
        if (!TextUtils.isEmpty(entity.stag_url_usercard))
            PluginWorkHelper.jump(entity.stag_url_usercard, "");
        else
            PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
        NBSActionInstrumentation.onClickEventExit();
    }
}
