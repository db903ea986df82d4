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
 * Tap on the whole row: records the event and opens target_url with no click-zone suffix.
 */
class BusinessCircleVideoFullView$5 implements View.OnClickListener {
    final  BusinessCircleVideoFullView outer;
    final  UserBusinessCircleEntity entity;
    final  String source;

    BusinessCircleVideoFullView$5(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
        this.outer=outer;
        this.entity=entity;
        this.source=source;
    }
    


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps close together are dropped. Each return path calls onClickEventExit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$5");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
        // No emptiness check here, because setUpView attaches this listener only when target_url
        // is non-empty.
        PluginWorkHelper.jump(entity.target_url);
        NBSActionInstrumentation.onClickEventExit();
    }
}
