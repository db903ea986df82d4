package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MarketOperationEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for one market operation row; it opens that entry's url.
 */
class MainPageNearbyShopItemView$2 implements View.OnClickListener {
    final MainPageNearbyShopItemView owner;
    final MarketOperationEntity operationEntity;

    MainPageNearbyShopItemView$2(MainPageNearbyShopItemView view, MarketOperationEntity operationEntity) {
        this.owner = view;
        this.operationEntity = operationEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps in quick succession are dropped. The exit call is needed on both paths to
        // pair with the enter call.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // This has no try/catch, so an exception from jump reaches the caller before the exit call
        // runs.
        PluginWorkHelper.jump(operationEntity.url);
        NBSActionInstrumentation.onClickEventExit();
    }
}
