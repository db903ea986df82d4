/*
 * Opens the profile of the row's user when the nickname is tapped. It runs the same fast-tap
 * filter, click tracking and routing as the avatar listener, but logs no circle_click_avatar
 * event. The stag_url_usercard route is preferred, and the native user card is the fallback.
 */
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

class NicknameClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final UserBusinessCircleEntity entity;

    NicknameClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.outerView = businessCircleListUserInfoView;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // A non-empty usercard URL takes priority over the native card.
        if (!TextUtils.isEmpty(this.entity.stag_url_usercard)) {
            PluginWorkHelper.jump(this.entity.stag_url_usercard, "");
        } else {
            // Long.parseLong requires a numeric customer_id. setData attaches this listener only
            // when customer_id is non-empty.
            PluginWorkHelper.showUserCard(Long.parseLong(this.entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
