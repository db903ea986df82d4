/*
 * Opens the ad link for a feed user-info row when its brand-ad label is tapped.
 * BusinessCircleListUserInfoView attaches this listener only to rows whose entity type is "ad". On
 * a tap it filters fast repeat taps, records the click for tracking and logs an ad_pubish_click
 * event. It then routes to the entity's tag_url through PluginWorkHelper.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class AdClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final UserBusinessCircleEntity entity;

    AdClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.outerView = businessCircleListUserInfoView;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap judged too close to an earlier one is dropped. onClickEventExit still runs on this
        // path, as it does on the normal path, so every enter call is paired with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEventValidated("ad_pubish_click", "function", "click");
        // An empty or null tag_url still counts the click above but opens nothing.
        if (!TextUtils.isEmpty(this.entity.tag_url)) {
            PluginWorkHelper.jump(this.entity.tag_url);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
