package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * A tap on the card body only logs and records analytics; it opens nothing. Repeat taps are
 * filtered the same way as on the "more" button.
 */
class FollowCardView$2 implements View.OnClickListener {
    final FollowCardView cardView;
    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$2");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    FollowCardView$2(final FollowCardView cardView) {
        this.cardView = cardView;
    }
}
