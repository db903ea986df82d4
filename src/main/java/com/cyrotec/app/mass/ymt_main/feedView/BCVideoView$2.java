package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click on the post text. Fast repeat taps are dropped, and every path calls onClickEventExit once
 * to close the onClickEventEnter bracket.
 */
class BCVideoView$2 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    BCVideoView$2(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$2");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // The page opens only when target_url is non-empty.
            if (!TextUtils.isEmpty(this.entity.target_url)) {
                PluginWorkHelper.jump(this.entity.target_url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
