package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;

/**
 * Tap on the praise button: checks login, then sends an add-praise request for this post.
 */
class BusinessCircleVideoFullView$3 implements View.OnClickListener {
    final  BusinessCircleVideoFullView outer;
    final  UserBusinessCircleEntity entity;
    /**
     * Holds the praisesource argument of setUpView, which is also passed to API.fetch.
     */
    final  String source;

    BusinessCircleVideoFullView$3(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
        this.outer=outer;
        this.entity=entity;
        this.source=source;
    }
    

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps close together are dropped, keyed on this listener's hashCode. Each return path
        // calls onClickEventExit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$3");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent("praise_click", "function", entity.style);
        // User id 0 without IMEI login goes to SMS verification and no request is sent.
        if (UserInfoManager.getInstance().getUserId() == 0) {
            if (!PhoneNumberManager.getInstance().isImeiLogin()) {
                PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", outer.getContext(), false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
        try {
            JsonHelper.fromJson(source, Object.class);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$3");
            e.printStackTrace();
        }
        // customer_id and dynamic_id must be numeric strings; Long.parseLong throws otherwise.
        API.fetch(
                new UserInfoApi.BusinessCircleAddPraiseRequest(Long.parseLong(entity.customer_id), Long.parseLong(entity.dynamic_id)),
                new BusinessCircleVideoFullView$3$1(this), source);
        NBSActionInstrumentation.onClickEventExit();
    }
}
