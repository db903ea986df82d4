package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class NoticeSettingActivity$2 implements View.OnClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingActivity$2(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks flagged as too fast are ignored. The exit hook below still runs either way.
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$2");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Same target as the scan text listener, so both entry points log the same event.
            activity.openVideoGuide();
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
