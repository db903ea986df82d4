package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Tap on the name/avatar row: records the event, then opens the author's card.
 */
class BusinessCircleVideoFullView$1 implements View.OnClickListener {
    final  BusinessCircleVideoFullView outer;
    final  UserBusinessCircleEntity entity;
    final  String source;

    BusinessCircleVideoFullView$1(BusinessCircleVideoFullView outer, String source, UserBusinessCircleEntity entity) {
        this.outer=outer;
        this.source=source;
        this.entity=entity;
    }
    

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps close together are dropped. Every return path calls onClickEventExit to pair with
        // the enter call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackSourceEvent("circle_click_avatar", "", "", source, null);
        // A non-empty stag_url_usercard takes precedence. Otherwise the card is opened by numeric
        // customer_id, with the post's dynamic_id and stag.
        if (!TextUtils.isEmpty(entity.stag_url_usercard)) {
            PluginWorkHelper.jump(entity.stag_url_usercard, "");
        } else {
            PluginWorkHelper.showUserCard(Long.parseLong(entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), entity.dynamic_id, entity.getStag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
