/*
 * Handles taps on the check-count box that setData shows for the CHANNEL_MINE source. It filters
 * fast repeat taps, records the click, logs a click_check_num event and routes to the entity's
 * hot_popup_action.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class CheckNumClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final UserBusinessCircleEntity entity;

    CheckNumClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, UserBusinessCircleEntity userBusinessCircleEntity) {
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
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$6");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEventValidated("click_check_num", "", "");
        // There is no emptiness check here because setData installs this listener only when
        // hot_popup_action is non-empty. The entity is the same object setData received, so later
        // changes to its field are seen here.
        PluginWorkHelper.jump(this.entity.hot_popup_action);
        NBSActionInstrumentation.onClickEventExit();
    }
}
