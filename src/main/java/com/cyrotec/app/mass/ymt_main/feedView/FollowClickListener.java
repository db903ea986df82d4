/*
 * Starts following the row's user from the my-circle follow button. A viewer without a verified
 * phone number is sent to SMS verification. A tap on one's own row shows a toast. Otherwise a
 * progress dialog is shown and PluginWorkHelper.addInPhoneBook is called with customer_id and the
 * entity's stag, using an empty second argument where HotFollowClickListener passes dynamic_id.
 * The returned subscription is stored on the row view for FollowCallback to release.
 * FollowResultRunnable later closes the dialog and redraws the row.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

class FollowClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final UserBusinessCircleEntity entity;
    final String source;

    FollowClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, UserBusinessCircleEntity userBusinessCircleEntity, String source) {
        this.outerView = businessCircleListUserInfoView;
        this.entity = userBusinessCircleEntity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$3");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The my_circle_add event is logged on every tap that passes the fast-tap filter, before
        // any of the checks below.
        StatServiceUtil.trackEventValidated("my_circle_add", "", "");
        // The verification state is read again at tap time rather than relying on the check
        // setData made when binding the row.
        if (!PhoneNumberManager.getInstance().isPhoneNumberVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.outerView.getContext(), false);
            NBSActionInstrumentation.onClickEventExit();
        } else if (UserInfoManager.getInstance().getCustomerId() == Long.parseLong(this.entity.customer_id)) {
            ToastUtil.showToast("不能关注自己！");
            NBSActionInstrumentation.onClickEventExit();
        } else {
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
            // The callback keeps a reference to this listener, which is how the result path
            // reaches the row view, the entity and the source.
            FollowCallback followCallback = new FollowCallback(this);
            // Stored on the row view so that FollowCallback can unsubscribe it and set it to null
            // once the result comes back.
            this.outerView.contactSubscription = PluginWorkHelper.addInPhoneBook(Long.parseLong(this.entity.customer_id), "", followCallback, "", this.entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
