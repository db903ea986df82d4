package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Call action for the ad's call text. It starts a call through CallTransferManager from the app's
 * current activity.
 */
class FollowADView$2 implements View.OnClickListener {

    final FollowADView followADView;

    final UserFollowCardEntity entity;

    FollowADView$2(FollowADView followADView, UserFollowCardEntity userFollowCardEntity) {
        this.followADView = followADView;
        this.entity = userFollowCardEntity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowADView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // customer_id is passed as a string and also parsed to a long, so it must be a decimal
        // integer. Otherwise NumberFormatException leaves onClick before onClickEventExit runs.
        CallTransferManager.getInstance().call400(BaseYMTApp.getApp().getCurrentActivity(), "square_list_ad_call", this.entity.customer_id, Long.parseLong(this.entity.customer_id), this.entity.getStag(), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
