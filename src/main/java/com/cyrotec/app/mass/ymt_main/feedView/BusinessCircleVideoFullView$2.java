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
 * Tap on the comment button: records the event, then opens target_url tagged as a comment-zone
 * click.
 */
class BusinessCircleVideoFullView$2 implements View.OnClickListener {
    final  BusinessCircleVideoFullView outer;
    final  UserBusinessCircleEntity entity;
    final  String source;

    BusinessCircleVideoFullView$2(BusinessCircleVideoFullView outer, UserBusinessCircleEntity entity, String source) {
        this.outer=outer;
        this.entity=entity;
        this.source=source;
    }
    


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/feedView/BusinessCircleVideoFullView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackSourceEvent("dynamic_go_click", "click", entity.style, source, null);
        // With an empty target_url the event is still recorded but nothing opens.
        if (!TextUtils.isEmpty(entity.target_url)) {
            // The suffix begins with "&", so target_url is expected to already carry a query
            // string.
            PluginWorkHelper.jump(entity.target_url + "&click_zone=comment");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
