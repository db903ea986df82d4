package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

/**
 * Runs 1000 ms after a pull with no network: it shows the toast, then ends the refresh.
 */
class AgencyMainFragment$7$1 implements Runnable {
    final AgencyMainFragment$7 owner;

    AgencyMainFragment$7$1(AgencyMainFragment$7 pullListener) {
        owner = pullListener;
    }

    public void run() {
        AppMethodBeat.i(78225);
        YMTToastUtil.showToast(owner.owner.context, "请检查网络状况");
        owner.owner.finishRefresh();
        AppMethodBeat.o(78225);
    }
}
