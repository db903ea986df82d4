package com.cyrotec.app.mass.ymt_main.view;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for one channel item. It keeps the item's 1-based position and the source passed
 * to setupView.
 */
class MainPageChannelView$1 implements View.OnClickListener {
    final  MainPageChannelView channelView;
    final  int pageType;
    final  int itemIndex;
    final  MainPageListDataEntity entity;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat clicks are dropped, and the exit call still runs so enter and exit stay
        // paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // pageType 2 selects the buyer prefix and any other value selects the seller prefix. For
        // example, 2 and position 3 give "buyer_page_top_function_3".
        String title = pageType == 2 ? "buyer_page_top_function_" : "seller_page_top_function_";
        StatServiceUtil.track(new String[]{title + itemIndex, "source", "channel_" + YmtMainApp.sessionCount,
                "function", entity.title, "source", entity.target_url});
        try {
            if (!TextUtils.isEmpty(entity.target_url)) {
                String url = entity.target_url.trim();
                if (url.startsWith("ymtpage://")) {
                    PluginWorkHelper.jump(url);
                } else if (url.startsWith("http")) {
                    PluginWorkHelper.jumpWebPage(url);
                }
            }
            // The unread count is cleared even with no URL. It is skipped if the jump throws.
            if (view instanceof MainPageChannelItemView)
                ((MainPageChannelItemView) view).clearUnreadIntNum();
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageChannelView$1");
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    MainPageChannelView$1(MainPageChannelView channelView, int pageType, int itemIndex, MainPageListDataEntity mainPageListDataEntity) {
        this.channelView = channelView;
        this.pageType = pageType;
        this.itemIndex = itemIndex;
        entity = mainPageListDataEntity;
    }
}
