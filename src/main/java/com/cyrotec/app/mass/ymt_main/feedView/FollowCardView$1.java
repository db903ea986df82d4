package com.cyrotec.app.mass.ymt_main.feedView;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class FollowCardView$1 implements View.OnClickListener {
    final FollowCardView cardView;
    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Rapid repeat taps are ignored. The enter and exit instrumentation calls still run for
        // every tap.
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Does nothing until setUpView has stored an entity whose more_target_url is
            // non-empty.
            if (this.cardView.entity != null && !TextUtils.isEmpty(this.cardView.entity.more_target_url)) {
                PluginWorkHelper.jump(this.cardView.entity.more_target_url);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    FollowCardView$1(final FollowCardView cardView) {
        this.cardView = cardView;
    }
}
