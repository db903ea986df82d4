package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.util.JumpOuterPageUtil;
import com.cyrotec.app.plugin.common.util.NotificationGuideUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class NoticeSettingActivity$1 implements View.OnClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingActivity$1(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The exit hook at the end still runs when a rapid repeat click is dropped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$1");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StatServiceUtil.trackEventValidated("notice_setting", "function", "phone_notice_setting");
            // With notifications already enabled it goes straight to the outer page. Otherwise it
            // sends the user through the guide to turn them on first.
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                JumpOuterPageUtil.jumpToPage("");
            } else {
                NotificationGuideUtil.goOpenNotification(activity);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
