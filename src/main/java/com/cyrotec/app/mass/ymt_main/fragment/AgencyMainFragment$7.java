package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.NetUtil;

class AgencyMainFragment$7 implements PullToRefreshLayoutWithHeaderView.OnPullListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$7(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onPulling(View headerView) {
    }

    public void onCanRefreshing(View headerView) {
    }

    /**
     * With no network, the indicator stays up for a second before the toast, or ends at once if
     * the view is gone. Otherwise the tabs and the list reload together.
     */
    public void onRefreshing(View headerView) {
        AppMethodBeat.i(78224);
        if (NetUtil.getNetworkType(owner.context) == 0) {
            if (owner.getView() != null) {
                owner.getView().postDelayed(new AgencyMainFragment$7$1(this), 1000);
            } else {
                owner.finishRefresh();
            }
        } else {//更新产品tab
            owner.fetchTabList();
            RxEvents.getInstance().post("dynamic_refresh_agency_main_list", true);
        }
        AppMethodBeat.o(78224);
    }

    public void onRefreshed() {
    }
}
