package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Confirm button of the delete dialog. It reads fragment.ptId when clicked, not when the dialog
 * was built, and ignores fast repeated clicks.
 */
@NBSInstrumented
class VideoFragment$1 implements View.OnClickListener {
    final VideoFragment fragment;

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(76779);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76779);
            return;
        }
        LocalLog.log(view);
        fragment.deleteVideo(fragment.ptId);
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(76779);
    }


    VideoFragment$1(VideoFragment fragment) {
        this.fragment = fragment;
    }
}
