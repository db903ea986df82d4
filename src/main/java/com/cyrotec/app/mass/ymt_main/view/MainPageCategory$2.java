package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class MainPageCategory$2 implements View.OnClickListener {
    final MainPageCategory category;

    MainPageCategory$2(MainPageCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps within the fast-click window are ignored. The exit call runs on both paths
        // to match the enter call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageCategory$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent(MainPageCategory.categorySection, "function", "分类");
        // Opens the full category page. It does not change the selected tab.
        PluginWorkHelper.goWeex("common_category");
        NBSActionInstrumentation.onClickEventExit();
    }
}
