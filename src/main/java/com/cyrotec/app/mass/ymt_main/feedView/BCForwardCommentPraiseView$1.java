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
 * Go-hot click listener used on the mine channel. It holds the entity bound at setUpData time.
 */
class BCForwardCommentPraiseView$1 implements View.OnClickListener {
    final BCForwardCommentPraiseView owner;
    final UserBusinessCircleEntity entity;

    BCForwardCommentPraiseView$1(BCForwardCommentPraiseView view, UserBusinessCircleEntity entity) {
        this.owner = view;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BCForwardCommentPraiseView$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The stat event is sent on every click that isn't a fast repeat, even when
            // hot_buy_url is empty and nothing opens.
            StatServiceUtil.trackEvent("go_to_hot", "function", "item_go_hot");
            if (!TextUtils.isEmpty(this.entity.hot_buy_url)) {
                PluginWorkHelper.jump(this.entity.hot_buy_url);
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
