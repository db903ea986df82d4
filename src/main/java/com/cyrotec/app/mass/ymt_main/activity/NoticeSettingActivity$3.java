package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the scan text. It behaves exactly like the image row handler.
 */
class NoticeSettingActivity$3 implements View.OnClickListener
{
    final NoticeSettingActivity activity;

    NoticeSettingActivity$3(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat clicks are skipped, but onClickEventExit is still called to close the trace.
        if (!XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/NoticeSettingActivity$3");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            activity.openVideoGuide();
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
