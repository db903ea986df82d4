/*
 * Starts following the row's user from the follow button shown for sources other than the
 * my-circle ones. It follows the same checks as FollowClickListener: SMS verification for an
 * unverified viewer, then a toast on the viewer's own row. Otherwise it shows a progress dialog
 * and calls addInPhoneBook with customer_id, dynamic_id and the stag. The subscription is kept in
 * hotContactSubscription for HotFollowCallback, and HotFollowResultRunnable applies the result.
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

class HotFollowClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final UserBusinessCircleEntity entity;
    final String source;

    HotFollowClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, UserBusinessCircleEntity userBusinessCircleEntity, String source) {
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
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The hot_circle_add event is logged for every tap that passes the fast-tap filter, even
        // if a check below stops the follow.
        StatServiceUtil.trackEventValidated("hot_circle_add", "", "");
        // The verification state is read again at tap time rather than relying on the state when
        // the row was bound.
        if (!PhoneNumberManager.getInstance().isPhoneNumberVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this.outerView.getContext(), false);
            NBSActionInstrumentation.onClickEventExit();
        } else if (UserInfoManager.getInstance().getCustomerId() == Long.parseLong(this.entity.customer_id)) {
            ToastUtil.showToast("不能关注自己！");
            NBSActionInstrumentation.onClickEventExit();
        } else {
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).showProgressDialog();
            HotFollowCallback hotFollowCallback = new HotFollowCallback(this);
            // Unlike the my-circle follow, the entry's dynamic_id is passed along with the
            // customer id.
            this.outerView.hotContactSubscription = PluginWorkHelper.addInPhoneBook(Long.parseLong(this.entity.customer_id), this.entity.dynamic_id, hotFollowCallback, "", this.entity.getStag());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
