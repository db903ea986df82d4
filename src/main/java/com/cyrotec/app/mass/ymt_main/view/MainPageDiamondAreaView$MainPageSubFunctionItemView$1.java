package com.cyrotec.app.mass.ymt_main.view;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for a sub function item. prefKey names the preference that stores the time of the
 * last click.
 */
class MainPageDiamondAreaView$MainPageSubFunctionItemView$1 implements View.OnClickListener {
    final  MainPageDiamondAreaView.MainPageSubFunctionItemView subFunctionView;
    final  MainPageListDataEntity entity;
    final  String prefKey;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$MainPageSubFunctionItemView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The badge text is cleared at once, before tracking or navigation.
        subFunctionView.badgeText.setText("");
        subFunctionView.badgeText.setVisibility(View.GONE);
        StatServiceUtil.trackEvent("main_page_channel_section", "function", entity.title);
        String s = entity.target_url;
        if (!TextUtils.isEmpty(s))
            try {
                // The clear is posted before the jump. If the jump throws, the posted clear still
                // runs.
                subFunctionView.functionView.postDelayed(new MainPageDiamondAreaView$MainPageSubFunctionItemView$1$1(this), 1000L);
                PluginWorkHelper.jump(s);
            } catch (Exception exception) {
                LocalLog.log(exception, "com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$MainPageSubFunctionItemView$1");
                exception.printStackTrace();
            }
        // The mark is hidden and the click time is stored whether or not there is a URL or the
        // jump succeeded.
        subFunctionView.markView.setVisibility(View.GONE);
        RxPrefrences rxPreferences = RxPrefrences.create(subFunctionView.this$0.context);
        // The stored value is the current time in milliseconds.
        rxPreferences.put(prefKey, System.currentTimeMillis());
        NBSActionInstrumentation.onClickEventExit();
    }

    MainPageDiamondAreaView$MainPageSubFunctionItemView$1(MainPageDiamondAreaView.MainPageSubFunctionItemView itemView, MainPageListDataEntity mainPageListDataEntity, String s) {
        subFunctionView = itemView;
        entity = mainPageListDataEntity;
        prefKey = s;
    }
}
