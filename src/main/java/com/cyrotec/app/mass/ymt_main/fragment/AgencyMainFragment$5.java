package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Returns the list, button and search bar to the state they have at the top of the list.
 */
@NBSInstrumented
class AgencyMainFragment$5 implements View.OnClickListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$5(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        AppMethodBeat.i(78234);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78234);
            return;
        }
        LocalLog.log(view);
        // This step is skipped once the view has been destroyed.
        if (owner.recyclerView != null) {
            owner.recyclerView.scrollToPosition(0);
            owner.recyclerView.setTabBackground(false);
        }
        // The flag is cleared before hiding, so the scroll listener can show the button again on
        // the next downward scroll.
        owner.buttonHidden = false;
        owner.hideScrollToTopButton();
        if (owner.searchLayout != null) {
            owner.searchLayout.setVisibility(View.GONE);
            owner.searchBarShown = false;
        }

        // Posted even when recyclerView is null.
        RxEvents.getInstance().post("scroll_to_top_sub_agent_main", true);
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(78234);
    }
}
