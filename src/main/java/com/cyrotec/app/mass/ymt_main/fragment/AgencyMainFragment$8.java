package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Posted by finishRefresh after 100 ms. Every refresh end, success or failure, also scrolls the
 * list back to the top.
 */
class AgencyMainFragment$8 implements Runnable {
    final AgencyMainFragment owner;

    AgencyMainFragment$8(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void run() {
        AppMethodBeat.i(78226);
        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.setRefreshing(false);
        }
        if (owner.recyclerView != null) {
            owner.recyclerView.scrollToPosition(0);//滚到上面来
        }
        AppMethodBeat.o(78226);
    }
}
