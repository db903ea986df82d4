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

/**
 * Click on the post text. It records a "dynamic_go_click" event tagged with the post style and
 * source page, then opens target_url.
 */
class BCVideoView$8 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;
    final String fromPage;

    BCVideoView$8(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity, String str) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
        this.fromPage = str;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$8");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Tracking runs before the URL check, so taps are recorded even when target_url is
            // empty. Because this handler is attached last, it is the one the text view keeps.
            StatServiceUtil.trackClickEvent("dynamic_go_click", "click", this.entity.style, this.fromPage, null);
            if (!TextUtils.isEmpty(this.entity.target_url)) {
                PluginWorkHelper.jump(this.entity.target_url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
