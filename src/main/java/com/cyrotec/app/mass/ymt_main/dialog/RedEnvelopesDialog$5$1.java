package com.cyrotec.app.mass.ymt_main.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Confirm button of the real-name prompt. Hides the prompt but leaves the red-packet dialog open.
 * Opens the same face_ocr page with scenario=7 that RedEnvelopesDialog$5 opens directly.
 */
class RedEnvelopesDialog$5$1 implements View.OnClickListener {
    final RedEnvelopesDialog$5 outer;

    RedEnvelopesDialog$5$1(RedEnvelopesDialog$5 outer) {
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
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$5$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        this.outer.dialog.dialogBackground.setVisibility(View.GONE);
        PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=7");
        NBSActionInstrumentation.onClickEventExit();
    }
}
