package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for a shop item. It records a stat event for the user's role, then opens the
 * shop's target_url.
 */
class MainPageNearbyShopItemView$1 implements View.OnClickListener {
    final MainPageNearbyShopItemView owner;
    final int userRole;
    final MainPageListDataEntity shopEntity;

    MainPageNearbyShopItemView$1(MainPageNearbyShopItemView view, int userRole, MainPageListDataEntity shopEntity) {
        this.owner = view;
        this.userRole = userRole;
        this.shopEntity = shopEntity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps in quick succession are dropped, keyed by this listener's hash. Every return
        // path must call onClickEventExit to match the enter call.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        try {
            // Role 2 is logged as a buyer event; every other role value is logged as a seller
            // event.
            if (userRole == 2) {
                StatServiceUtil.trackEvent("buyer_main_page", "function", "click_nearby_shop_item");
            } else {
                StatServiceUtil.trackEvent("seller_home", "function", "click_nearby_shop_item");
            }
            PluginWorkHelper.jump(shopEntity.target_url);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageNearbyShopItemView$1");
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
