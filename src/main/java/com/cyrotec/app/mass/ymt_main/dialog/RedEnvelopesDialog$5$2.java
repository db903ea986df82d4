package com.cyrotec.app.mass.ymt_main.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Cancel button of the real-name prompt. Hides the prompt and dismisses the whole dialog, which
 * reports the popup closed and releases the event binding.
 */
class RedEnvelopesDialog$5$2 implements View.OnClickListener {
    final RedEnvelopesDialog$5 outer;

    RedEnvelopesDialog$5$2(RedEnvelopesDialog$5 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$5$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        this.outer.dialog.dialogBackground.setVisibility(View.GONE);
        this.outer.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
