package com.cyrotec.app.mass.ymt_main.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;

/**
 * Opens the search page in agency mode. On success it adds the coordinates as lat and lon. On
 * failure it opens the same page without them, so the page opens either way.
 */
class AgencyMainFragment$2$1 implements LocationUtils.LocationListener {
    final AgencyMainFragment$2 owner;

    AgencyMainFragment$2$1(AgencyMainFragment$2 clickListener) {
        owner = clickListener;
    }

    public void onSuccess(Double latitude, Double longitude) {
        AppMethodBeat.i(77839);
        //商品搜索页面
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                + "search_process"
                + "&isAgent=true&lat=" + latitude + "&lon=" + longitude);
        AppMethodBeat.o(77839);
    }

    public void onFailure(String reason) {
        AppMethodBeat.i(77840);
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                + "search_process"
                + "&isAgent=true");
        AppMethodBeat.o(77840);
    }
}
