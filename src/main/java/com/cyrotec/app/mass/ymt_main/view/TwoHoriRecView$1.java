package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the left image. It tracks the tap, then jumps to the entity's action target.
 */
@NBSInstrumented
class TwoHoriRecView$1 implements View.OnClickListener {
    final TwoHoriRecView recView;
    final BannerListEntity.BannerSimpleEntity entityLeft;

    TwoHoriRecView$1(final TwoHoriRecView recView, final BannerListEntity.BannerSimpleEntity entityLeft) {
        this.recView = recView;
        this.entityLeft = entityLeft;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(78158);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The debounce is keyed on this listener's hash, so rapid repeat taps on the same image
        // are dropped. Every return path closes both the NBS and Matrix trace calls.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78158);
            return;
        }
        LocalLog.log(v);
        StatServiceUtil.trackEvent("main_two_view", "supply_id", "" + this.entityLeft.id);
        PluginWorkHelper.jump(this.entityLeft.actionTarget);
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(78158);
    }
}
