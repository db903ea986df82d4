package com.cyrotec.app.mass.ymt_main.view;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.BannerListEntity;

import org.apache.http.Header;

/**
 * Binds the first category node that getData fetches into the owning view.
 */
class TwoHoriRecView$3 extends APICallback<MainApi.CategoryDataResponse> {
    final TwoHoriRecView recView;

    TwoHoriRecView$3(final TwoHoriRecView recView) {
        this.recView = recView;
    }

    public void completedResponse(final IAPIRequest request, final IAPIResponse response) {
        AppMethodBeat.i(78153);
        this.handleResponse(request, (MainApi.CategoryDataResponse)response);
        AppMethodBeat.o(78153);
    }

    public void handleResponse(final IAPIRequest request, final MainApi.CategoryDataResponse response) {
        AppMethodBeat.i(78151);
        // A missing or empty node list returns without touching the view, so the current state
        // stays. A null first node hides the view instead.
        if (response == null || response.data == null || response.data.nodes == null || response.data.nodes.isEmpty()) {
            AppMethodBeat.o(78151);
            return;
        }
        // Only the first node is used, and later nodes are ignored.
        final BannerListEntity.BannerEntity entityType = response.data.nodes.get(0);
        if (null == entityType) {
            this.recView.hideView();
            AppMethodBeat.o(78151);
            return;
        }
        this.recView.bindBanner(entityType);
        AppMethodBeat.o(78151);
    }

    @Override
    public void failedResponse(final int code, final String msg, final Header[] header) {
        AppMethodBeat.i(78152);
        super.failedResponse(code, msg, header);
        AppMethodBeat.o(78152);
    }
}
