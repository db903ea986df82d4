package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;

/**
 * Same navigation as AgencyMainFragment$2$1. Coordinates are appended only when the location
 * lookup succeeds.
 */
class AgencyMainFragment$4$1 implements LocationUtils.LocationListener {
    final AgencyMainFragment$4 owner;

    AgencyMainFragment$4$1(AgencyMainFragment$4 clickListener) {
        owner = clickListener;
    }

    public void onSuccess(Double latitude, Double longitude) {
        AppMethodBeat.i(78183);
        //商品搜索页面
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                + "search_process"
                + "&isAgent=true&lat=" + latitude + "&lon=" + longitude);
        AppMethodBeat.o(78183);
    }

    public void onFailure(String reason) {
        AppMethodBeat.i(78184);
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                + "search_process"
                + "&isAgent=true");
        AppMethodBeat.o(78184);
    }
}
