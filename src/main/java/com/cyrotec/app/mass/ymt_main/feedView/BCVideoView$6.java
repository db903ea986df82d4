package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click on the container of an original post. It opens this post's own target_url.
 */
class BCVideoView$6 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    BCVideoView$6(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$6");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // target_url is not checked for emptiness here, so whatever value it holds is passed
            // to jump.
            PluginWorkHelper.jump(this.entity.target_url);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
