package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Card body click handler. It records the tap with the entity's style and the source page.
 */
class BusinessCircleTopLineAdView$3 implements View.OnClickListener {

    final BusinessCircleTopLineAdView adView;
    final UserBusinessCircleEntity entity;
    final String sourcePage;

    BusinessCircleTopLineAdView$3(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity, String page) {
        adView = view;
        entity = circleEntity;
        sourcePage = page;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat taps are ignored, and the exit call still runs before returning.
        if (XClickUtil.isFastDoubleClick(hashCode(), v))
        {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$3");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, sourcePage, null);
        // With an empty target_url the tap is recorded but nothing opens.
        if (!TextUtils.isEmpty(entity.target_url))
            PluginWorkHelper.jump(entity.target_url);
        NBSActionInstrumentation.onClickEventExit();
    }
}
