package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Listener for the chat button. It drops fast repeat taps and records the click, and
 * onClickEventExit runs on both paths.
 */
class UserContractView$2 implements View.OnClickListener {
    final UserBusinessCircleEntity entity;
    final UserContractView contractView;

    UserContractView$2(UserContractView userContractView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.contractView = userContractView;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // customer_id is held as a string and parsed to a long here. nick_name and stag pass
        // through as given.
        this.contractView.startChat(Long.valueOf(this.entity.customer_id).longValue(), this.entity.nick_name, this.entity.getStag());
        NBSActionInstrumentation.onClickEventExit();
    }
}
