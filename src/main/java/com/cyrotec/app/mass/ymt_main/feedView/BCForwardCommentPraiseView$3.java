package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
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

/**
 * Praise click listener. The entity and praise source tag are captured at bind time, so the
 * response updates that entity object.
 */
class BCForwardCommentPraiseView$3 implements View.OnClickListener {
    final BCForwardCommentPraiseView owner;
    final UserBusinessCircleEntity entity;
    final String sourceTag;

    BCForwardCommentPraiseView$3(BCForwardCommentPraiseView view, UserBusinessCircleEntity entity, String sourceTag) {
        this.owner = view;
        this.entity = entity;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$3");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // An empty style makes the click a no-op, with no stat event and no request.
            if (TextUtils.isEmpty(this.entity.style)) {
                NBSActionInstrumentation.onClickEventExit();
            } else {
                StatServiceUtil.trackEvent("praise_click", "function", this.entity.style);
                // Verification is asked only when there is no customer id and the phone is also
                // unverified. Either one alone lets the praise go ahead.
                if (UserInfoManager.getInstance().getCustomerId() == 0L && !PhoneNumberManager.getInstance().isPhoneVerified()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.owner.getContext(), false);
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    ((YmtPluginActivity)BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
                    // Both ids must be present and numeric, since they are parsed with
                    // Long.parseLong below.
                    if (TextUtils.isEmpty(this.entity.customer_id) || TextUtils.isEmpty(this.entity.dynamic_id)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // The request carries this.sourceTag, which is the praiseSourceTag given to
                    // setUpData.
                    API.fetch(new UserInfoApi.BusinessCircleAddPraiseRequest(Long.parseLong(this.entity.customer_id), Long.parseLong(this.entity.dynamic_id)), new BCForwardCommentPraiseView$3$1(this), this.sourceTag);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        }
    }
}
