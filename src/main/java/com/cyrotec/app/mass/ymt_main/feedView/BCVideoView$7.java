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
 * Click on the video or image cover. It records an album/video stat event and then opens the post.
 */
class BCVideoView$7 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    BCVideoView$7(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$7");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // The event is recorded before the emptiness check, so it counts taps even when there
            // is nowhere to go.
            StatServiceUtil.trackEvent("business_circle_album", "function", "video");
            if (!TextUtils.isEmpty(this.entity.target_url)) {
                PluginWorkHelper.jump(this.entity.target_url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
