/*
 * Opens the profile of the user shown in a feed row when the avatar is tapped. After the shared
 * fast-tap filter and click tracking, it logs a circle_click_avatar event tagged with the source
 * that the row view passed in. If the entity has a stag_url_usercard route, it jumps there.
 * Otherwise it shows the native user card, built from customer_id, the current page name,
 * dynamic_id and the entity's stag.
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
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class AvatarClickListener implements View.OnClickListener {
    final BusinessCircleListUserInfoView outerView;
    final String source;
    final UserBusinessCircleEntity entity;

    /**
     * source is the same string that setData received, so the event records which list the tap
     * came from.
     */
    AvatarClickListener(BusinessCircleListUserInfoView businessCircleListUserInfoView, String source, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.outerView = businessCircleListUserInfoView;
        this.source = source;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleListUserInfoView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEventDetailed("circle_click_avatar", "", "", this.source, null);
        // A non-empty usercard URL takes priority. The native card is only the fallback.
        if (!TextUtils.isEmpty(this.entity.stag_url_usercard)) {
            PluginWorkHelper.jump(this.entity.stag_url_usercard, "");
        } else {
            // Long.parseLong requires customer_id to be a decimal number. setData attaches this
            // listener only after confirming that customer_id is non-empty.
            PluginWorkHelper.showUserCard(Long.parseLong(this.entity.customer_id), BaseYMTApp.getApp().getCurrentPageName(), this.entity.dynamic_id, this.entity.getStag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
