package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Listener for the call button. It drops fast repeat taps, records the click, then passes the
 * bound entity to callCustomer. onClickEventExit runs on both the early-return and the normal
 * path.
 */
class UserContractView$1 implements View.OnClickListener {
    final UserBusinessCircleEntity entity;
    final UserContractView contractView;

    UserContractView$1(UserContractView userContractView, UserBusinessCircleEntity userBusinessCircleEntity) {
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
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/UserContractView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        this.contractView.callCustomer(this.entity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
