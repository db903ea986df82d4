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
 * Click on the forwarded container. Like the forwarded text, it opens the source post's
 * target_url.
 */
class BCVideoView$5 implements View.OnClickListener {
    final BCVideoView host;
    final UserBusinessCircleEntity entity;

    BCVideoView$5(BCVideoView bCVideoView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.host = bCVideoView;
        this.entity = userBusinessCircleEntity;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat taps are dropped. Both paths call onClickEventExit exactly once to close the
        // bracket opened above.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/BCVideoView$5");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            UserBusinessCircleEntity userBusinessCircleEntity = this.entity;
            // Nothing happens when entity or source_info is null or the source target_url is
            // empty.
            if (userBusinessCircleEntity != null && userBusinessCircleEntity.source_info != null && !TextUtils.isEmpty(this.entity.source_info.target_url)) {
                PluginWorkHelper.jump(this.entity.source_info.target_url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
