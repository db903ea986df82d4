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
 * Tap on the video cover: records the event, then opens target_url tagged as a video-zone click.
 */
class BusinessCircleVideoFullView$4 implements View.OnClickListener {
    final  BusinessCircleVideoFullView outer;
    final  UserBusinessCircleEntity entity;
    final  String source;

    BusinessCircleVideoFullView$4(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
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
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$4");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
        // With an empty target_url the event is still recorded but nothing opens. The "&" suffix
        // expects an existing query string.
        if (!TextUtils.isEmpty(entity.target_url)) {
            PluginWorkHelper.jump(entity.target_url + "&click_zone=video");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
