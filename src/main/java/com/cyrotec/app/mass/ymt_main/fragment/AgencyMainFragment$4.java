package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.LocationUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for the pinned searchLayout that appears after scrolling. It sends the same stat
 * as the header search bar.
 */
@NBSInstrumented
class AgencyMainFragment$4 implements View.OnClickListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$4(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        AppMethodBeat.i(78186);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeated clicks are dropped before logging or the location lookup.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78186);
            return;
        }
        LocalLog.log(view);
        StatServiceUtil.trackEvent("shouye_tab", "source", "agent_main");
        // Navigation happens in the location callback, not here.
        LocationUtils.getLocation(new AgencyMainFragment$4$1(this));
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(78186);
    }
}
