package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click on the whole item. It records the same "dynamic_go_click" event as a text tap, then opens
 * target_url.
 */
class BCVideoView$9 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;
    final String fromPage;

    BCVideoView$9(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String str) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
        this.fromPage = str;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$9");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            StatServiceUtil.trackClickEvent("dynamic_go_click", "click", this.entity.style, this.fromPage, null);
            // There is no emptiness check here because setUpView attaches this handler only when
            // target_url is non-empty.
            PluginWorkHelper.jump(this.entity.target_url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
