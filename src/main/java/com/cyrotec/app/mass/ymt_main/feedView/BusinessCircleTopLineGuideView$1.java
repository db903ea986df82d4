package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Guide image click handler, holding the entity and source page captured at bind time.
 */
class BusinessCircleTopLineGuideView$1 implements View.OnClickListener {

    final BusinessCircleTopLineGuideView guideView;
    final UserBusinessCircleEntity entity;
    final String sourcePage;

    BusinessCircleTopLineGuideView$1(BusinessCircleTopLineGuideView view, UserBusinessCircleEntity circleEntity, String page) {
        guideView = view;
        entity = circleEntity;
        sourcePage = page;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat taps are ignored, and the exit call still runs before returning.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineGuideView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Both stat events fire before the phone check, so every accepted tap is counted, even one
        // that ends at SMS verification.
        StatServiceUtil.trackEvent("dynamic_go_click", "click", entity.style, sourcePage, null);
        StatServiceUtil.trackEvent("top_line_click", "function", "go_top_line");
        // When PhoneNumberManager.getInstance().isPhoneVerified() is false, SMS verification opens and target_url is not
        // opened.
        boolean isBanded = PhoneNumberManager.getInstance().isPhoneVerified();
        if (!isBanded) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", guideView.getContext(), isBanded);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // An empty target_url ends the tap with nothing opened.
        if (!TextUtils.isEmpty(entity.target_url)) {
            PluginWorkHelper.jump(entity.target_url);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
