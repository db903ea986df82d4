/*
 * Loads the supply list page by page for an IView, passing mOrderby and strKeyword into each
 * request. It uses the same offset rules as the follow-list presenter: refresh restarts at zero,
 * continuing from zero is refused with onSupplyError, and each non-empty page moves the offset on
 * by pageSize.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainSupplyRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainSupplyResponse;

import org.apache.http.Header;

public class MainSupplyListPresenter {


    /**
     * Offset of the next page; for example, it is 40 after two non-empty pages.
     */
    int pageOffset = 0;
    int pageSize = 20;
    IView view;


    public MainSupplyListPresenter(IView view) {
        this.view = view;
    }

    public void fetchSupplyList(boolean refresh, boolean loadMore, int mOrderby, String strKeyword) {

        if (refresh) {
            pageOffset = 0;
        } else {
            if (pageOffset == 0) {
                view.onSupplyError();
                return;
            }
        }

        MainSupplyRequest request = new MainSupplyRequest(pageOffset, pageSize, mOrderby, strKeyword);
        APIFactory.getApiInstance(view).fetch(request, new APICallback<MainSupplyResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainSupplyResponse) response);
            }

            // A null or empty result is not logged here; it only leaves the offset unchanged
            // before the view is notified.
            public void handleResponse(IAPIRequest request, MainSupplyResponse response) {
                if (response.result != null && (!response.result.isEmpty())) {
                    pageOffset += pageSize;
                }

                view.onSupplyLoaded(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                view.onSupplyError();
            }
        });
    }

    public interface IView {
        public void onSupplyLoaded(boolean refresh, boolean loadMore, MainPageApi.MainSupplyResponse response);

        public void onSupplyError();
    }

    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * Setting 0 makes the next non-refresh fetchSupplyList fail at once with onSupplyError.
     */
    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
