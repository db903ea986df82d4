package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Avatar click handler. It holds the entity and source page captured at bind time.
 */
class BusinessCircleTopLineAdView$1 implements View.OnClickListener {

    final BusinessCircleTopLineAdView adView;
    final UserBusinessCircleEntity entity;
    final String sourcePage;

    BusinessCircleTopLineAdView$1(BusinessCircleTopLineAdView view, String page, UserBusinessCircleEntity circleEntity) {
        adView = view;
        sourcePage = page;
        entity = circleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated fast taps are dropped. onClickEventExit must run on every exit path to pair
        // with onClickEventEnter.
        if (XClickUtil.isFastDoubleClick(hashCode(), v))
        {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The avatar tap is recorded with the source page; the nickname handler records nothing.
        StatServiceUtil.trackEvent("circle_click_avatar", "", "", sourcePage, null);
        // A non-empty stag_url_usercard is opened directly. Otherwise the user card opens by
        // customer_id, which must parse as a long here.
        if (!TextUtils.isEmpty(entity.stag_url_usercard))
            PluginWorkHelper.jump(entity.stag_url_usercard, "");
        else
            PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
        NBSActionInstrumentation.onClickEventExit();
    }
}
