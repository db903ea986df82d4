package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Close button handler that finishes the activity unless the click is a fast repeat.
 */
@NBSInstrumented
class PublishActivity$5 implements View.OnClickListener {
    final PublishActivity activity;

    PublishActivity$5(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppMethodBeat.i(76839);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Every return path must still call onClickEventExit and AppMethodBeat.o, so enter and
        // exit stay balanced.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76839);
            return;
        }
        LocalLog.log(view);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(76839);
    }
}
