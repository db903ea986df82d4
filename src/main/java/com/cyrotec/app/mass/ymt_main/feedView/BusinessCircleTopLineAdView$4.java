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
 * Top-line icon click handler. Its body is the same as the handler for the top-line text.
 */
class BusinessCircleTopLineAdView$4 implements View.OnClickListener {

    final BusinessCircleTopLineAdView adView;
    final UserBusinessCircleEntity entity;

    BusinessCircleTopLineAdView$4(BusinessCircleTopLineAdView view, UserBusinessCircleEntity circleEntity) {
        adView = view;
        entity = circleEntity;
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
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleTopLineAdView$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Recorded before the check below, so a tap that ends at SMS verification is still
        // counted.
        StatServiceUtil.trackEvent("top_line_click", "function", "go_top_line");
        // When PhoneNumberManager.getInstance().isPhoneVerified() is false, SMS verification opens instead and
        // icon_target_url is skipped. Both branches call onClickEventExit before returning.
        boolean isBanded = PhoneNumberManager.getInstance().isPhoneVerified();
        if (!isBanded) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", adView.getContext(), isBanded);
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            // Opens icon_target_url, not the target_url used by the card body.
            if (!TextUtils.isEmpty(entity.icon_target_url))
                PluginWorkHelper.jump(entity.icon_target_url);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
    }
}
