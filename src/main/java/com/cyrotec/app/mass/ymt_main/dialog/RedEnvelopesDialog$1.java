package com.cyrotec.app.mass.ymt_main.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Close button. Logs the close statistic and dismisses, which also reports the popup closed and
 * drops the event binding.
 */
class RedEnvelopesDialog$1 implements View.OnClickListener {
    final RedEnvelopesDialog dialog;

    RedEnvelopesDialog$1(RedEnvelopesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that XClickUtil treats as a fast repeat are ignored. The exit hook still runs so
        // enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent("red_envelops_dialog", "function", "iv_close_dialog");
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
