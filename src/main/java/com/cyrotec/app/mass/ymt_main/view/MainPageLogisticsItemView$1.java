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
 * Click handler for one logistics card. It keeps the entity, list position and channel captured at
 * bind time.
 */
class MainPageLogisticsItemView$1 implements View.OnClickListener {
    final MainPageLogisticsItemView itemView;
    final String channel;
    final MainPageListDataEntity entity;
    final int position;

    MainPageLogisticsItemView$1(MainPageLogisticsItemView mainPageLogisticsItemView, int i, MainPageListDataEntity mainPageListDataEntity, String str) {
        this.itemView = mainPageLogisticsItemView;
        this.position = i;
        this.entity = mainPageListDataEntity;
        this.channel = str;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int position = this.position;
        String target_url = this.entity.target_url;
        // With an empty target_url nothing jumps and no stat is sent.
        if (!TextUtils.isEmpty(target_url)) {
            try {
                if (target_url.startsWith("ymtpage://")) {
                    try {
                        PluginWorkHelper.jump(target_url);
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$1");
                        e.printStackTrace();
                    }
                } else {
                    PluginWorkHelper.jumpWebPage(target_url);
                }
                // Position 2 is reported under buyer_main_page and every other position under
                // seller_home. The channel value is "channel_" + sessionCount + channel, so
                // session 3 with channel "abc" gives "channel_3abc".
                if (this.position == 2) {
                    StatServiceUtil.trackEvent(new String[]{"buyer_main_page", "source", "channel_" + YmtMainApp.sessionCount + this.channel, "related_id", "" + this.entity.id, "source", this.entity.target_url});
                } else {
                    StatServiceUtil.trackEvent(new String[]{"seller_home", "source", "channel_" + YmtMainApp.sessionCount + this.channel, "related_id", "" + this.entity.id, "source", this.entity.target_url});
                }
            } catch (Exception e2) {
                LocalLog.log(e2, "com/cyrotec/app/mass/ymt_main/view/MainPageLogisticsItemView$1");
                e2.printStackTrace();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
