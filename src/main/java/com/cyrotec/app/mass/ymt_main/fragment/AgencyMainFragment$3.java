package com.cyrotec.app.mass.ymt_main.fragment;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainApi;

import org.apache.http.Header;

/**
 * Callback for the tab-list request started by fetchTabList.
 */
class AgencyMainFragment$3 extends APICallback<MainApi.TabListResponse> {
    final AgencyMainFragment owner;

    AgencyMainFragment$3(AgencyMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public void completedResponse(IAPIRequest req, IAPIResponse resp) {
        AppMethodBeat.i(78232);
        handleTabList(req, (MainApi.TabListResponse) resp);
        AppMethodBeat.o(78232);
    }

    public void handleTabList(IAPIRequest request, MainApi.TabListResponse response) {
        AppMethodBeat.i(78230);
        // Runs before the null check, so the refresh indicator stops on every response, empty or
        // not.
        owner.finishRefresh();

        Log.d("gtygty", "推荐品类请求成功(代办)");

        if (response == null) {
            AppMethodBeat.o(78230);
            return;
        }
        // The header may not have been bound when the request started, so the lookup is retried
        // here.
        if (owner.horizontalProductList == null) {
            owner.setupHeaderViews();
        }
        // The data is still dropped if the header remains unbound.
        if (owner.horizontalProductList != null) {
            owner.horizontalProductList.setData(response.data);
        }
        AppMethodBeat.o(78230);
    }

    @Override
    public void failedResponse(int statusCode, String content, Header[] headers) {
        AppMethodBeat.i(78231);
        super.failedResponse(statusCode, content, headers);
        // The refresh indicator is also ended on failure.
        owner.finishRefresh();
        AppMethodBeat.o(78231);
    }
}
