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
 * Click handler for the search bar inside the header item. It logs the same stat as the pinned
 * search bar.
 */
@NBSInstrumented
class AgencyMainFragment$2 implements View.OnClickListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$2(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        AppMethodBeat.i(77831);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeated clicks are dropped before any logging, stat or location request.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(77831);
            return;
        }
        LocalLog.log(view);
        StatServiceUtil.trackEvent("shouye_tab", "source", "agent_main");
        // The page opens from the location callback, so navigation waits until the lookup succeeds
        // or fails.
        LocationUtils.getLocation(new AgencyMainFragment$2$1(this));
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(77831);
    }
}
