package com.cyrotec.app.mass.ymt_main.view;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for one scroll image. It jumps to target_url as given, with no trimming and no
 * scheme check.
 */
class MainPageCommonHorizontalScrollView$1 implements View.OnClickListener {
    final  MainPageCommonHorizontalScrollView scrollView;
    final  MainPageListDataEntity entity;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat clicks are ignored, and the exit call keeps the instrumentation calls
        // paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageCommonHorizontalScrollView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // With a null or empty target_url the click is only tracked and nothing opens.
        String s = entity.target_url;
        if (!TextUtils.isEmpty(s))
            PluginWorkHelper.jump(s);
        NBSActionInstrumentation.onClickEventExit();
    }

    MainPageCommonHorizontalScrollView$1(MainPageCommonHorizontalScrollView mainPageCommonHorizontalScrollView, MainPageListDataEntity mainPageListDataEntity) {
        scrollView = mainPageCommonHorizontalScrollView;
        entity = mainPageListDataEntity;
    }
}
