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
 * Click handler for one function item. storage_key is the preference key that stores the time of
 * the click.
 */
class MainPageMatrixRedPointView$MainPageSubFunctionItemAdapter$1 implements View.OnClickListener {
    final MainPageMatrixRedPointView.MainPageSubFunctionItemAdapter adapter;
    final MainPageMatrixRedPointView.MainPageFunctionItemViewHolder holder;
    final MainPageListDataEntity mainPageListDataEntity;
    final String storage_key;

    MainPageMatrixRedPointView$MainPageSubFunctionItemAdapter$1(MainPageMatrixRedPointView.MainPageSubFunctionItemAdapter mainPageSubFunctionItemAdapter, MainPageListDataEntity mainPageListDataEntity, MainPageMatrixRedPointView.MainPageFunctionItemViewHolder mainPageFunctionItemViewHolder, String str) {
        this.adapter = mainPageSubFunctionItemAdapter;
        this.mainPageListDataEntity = mainPageListDataEntity;
        this.holder = mainPageFunctionItemViewHolder;
        this.storage_key = str;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Rapid repeat taps are dropped. The early return still closes the instrumentation bracket
        // opened above.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$MainPageSubFunctionItemAdapter$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The stat and the jump happen only when the item has a target URL.
        if (!TextUtils.isEmpty(this.mainPageListDataEntity.target_url)) {
            StatServiceUtil.trackEvent("douniu", "function", "douniu_main");
            PluginWorkHelper.jump(this.mainPageListDataEntity.target_url);
        }
        // The red dot is hidden and the click time stored even when target_url is empty, so the
        // dot is cleared either way.
        this.holder.redPointView.setVisibility(8);
        RxPrefrences.create(this.adapter.this$0.context).put(this.storage_key, System.currentTimeMillis());
        NBSActionInstrumentation.onClickEventExit();
    }
}
