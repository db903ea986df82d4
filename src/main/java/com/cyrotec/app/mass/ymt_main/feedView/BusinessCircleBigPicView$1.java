package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the "more" icon. It opens the shield/follow popup for the entity that was
 * bound when the handler was created.
 */
class BusinessCircleBigPicView$1 implements View.OnClickListener {
    final BusinessCircleBigPicView hostView;
    final UserBusinessCircleEntity entity;

    BusinessCircleBigPicView$1(BusinessCircleBigPicView businessCircleBigPicView, UserBusinessCircleEntity userBusinessCircleEntity) {
        this.hostView = businessCircleBigPicView;
        this.entity = userBusinessCircleEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat clicks are ignored. onClickEventExit runs on both paths to pair with the
        // enter call.
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleBigPicView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The listener is read at click time, so one set after binding still takes effect.
            if (this.hostView.shieldFollowListener != null) {
                int[] location = new int[2];
                this.hostView.moreView.getLocationInWindow(location);
                // The icon's window position lets the popup anchor at the icon. The tag passed is
                // always "ad".
                this.hostView.shieldFollowListener.onShowShieldFollowPop(location, this.entity, "ad");
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
