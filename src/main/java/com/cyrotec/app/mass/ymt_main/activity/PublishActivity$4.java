package com.cyrotec.app.mass.ymt_main.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler that only filters fast double clicks and logs the view. The instrumentation enter
 * and exit calls must stay paired on every return path.
 */
@NBSInstrumented
class PublishActivity$4 implements View.OnClickListener {
    final PublishActivity activity;

    PublishActivity$4(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppMethodBeat.i(76840);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A repeated tap within the throttle window returns early without logging.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76840);
            return;
        }
        LocalLog.log(view);
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(76840);
    }
}
