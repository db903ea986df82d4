/*
 * Requests paged lists from the main-page API for several screens and reports each result or
 * failure to the matching view interface. Each constructor stores one view, so an instance serves
 * the screen that built it and the other view fields stay null. The paged fetch methods share the
 * single pageOffset counter. A refresh resets it to zero, and a successful non-empty page advances
 * it by pageSize. A non-refresh call made while it is still zero is refused through the view's
 * error callback. fetchSquareHead is the one request that ignores paging.
 */
package com.cyrotec.app.mass.ymt_main.presenter;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainFollowRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.MainFollowResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SellerCommunityRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SellerSearchRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SellerSearchResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareHeadRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareHeadResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareHotRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareHotResponse;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareSearchRequest;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi.SquareSearchResponse;

import org.apache.http.Header;

public class MainFollowListPresenter {


    /**
     * Item offset of the next page to request, shared by every paged fetch method of this
     * instance. It moves forward only in the success callbacks and returns to zero on refresh or
     * through setPageOffset.
     */
    int pageOffset = 0;
    /**
     * Items per request; there is no setter, so it stays 20 and offsets run 0, 20, 40 and so on.
     */
    int pageSize = 20;
    /**
     * Only the field matching the constructor that was used is set; the others remain null.
     */
    IView view;
    ISquareView squareView;
    ISellerView sellerView;
    ISquareHeadView squareHeadView;
    ISquareSearchView squareSearchView;

    public MainFollowListPresenter(ISellerView sellerView) {
        this.sellerView = sellerView;
    }

    public MainFollowListPresenter(ISquareHeadView squareHeadView) {
        this.squareHeadView = squareHeadView;
    }

    public MainFollowListPresenter(IView view) {
        this.view = view;
    }

    public MainFollowListPresenter(ISquareView squareView) {
        this.squareView = squareView;
    }

    public MainFollowListPresenter(ISquareSearchView squareSearchView) {
        this.squareSearchView = squareSearchView;
    }

    /**
     * Loads one page of the follow list. With refresh true it starts over from offset zero;
     * otherwise it continues from the current offset. loadMore is not read here and is only handed
     * back to the view with the result.
     */
    public void fetchFollowList(boolean refresh, boolean loadMore) {
        if (refresh) {
            pageOffset = 0;
        } else {
            // With refresh false and the offset still zero, no first page has succeeded yet, so
            // there is nothing to continue from and the view gets followDataGetError instead of a
            // request.
            if (pageOffset == 0) {
                view.followDataGetError();
                return;
            }
        }

        // The request is built here, so it carries the offset as it stands now; a later change to
        // pageOffset does not alter a request already sent.
        MainFollowRequest request = new MainFollowRequest(pageOffset, pageSize);
        APIFactory.getApiInstance(view).fetch(request, new APICallback<MainPageApi.MainFollowResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainFollowResponse) response);
            }

            // Advances the offset only when the page holds at least one item. After a non-empty
            // page at offset 20 the next call asks for 40, while a null or empty page leaves it at
            // 20 so the same offset is requested again. An empty page is logged with the X-Logid
            // header value, and the view is notified in both cases.
            public void handleResponse(IAPIRequest request, MainFollowResponse response) {
                if (response.getResult() != null && (!response.getResult().isEmpty())) {
                    pageOffset += pageSize;
                } else {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$1");
                }

                // refresh and loadMore are the values captured when the request was made, so the
                // view gets back the same flags it asked with.
                view.followDataGeted(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                // A failed request leaves pageOffset untouched, so a retry asks for the same page.
                view.followDataGetError();
            }
        });
    }

    /**
     * Same paging rules as fetchFollowList, applied to the hot square list and reported to
     * squareView.
     */
    public void fetchSquareHot(boolean refresh, boolean loadMore, String keyword,String tag) {
        if (refresh) {
            pageOffset = 0;
        } else {
            if (pageOffset == 0) {
                squareView.onSquareHotError();
                return;
            }
        }

        // TextUtils.isEmpty treats null and an empty string alike. With no tag, the two-argument
        // request is used and keyword is dropped even when it is set, so keyword only reaches the
        // server together with a non-empty tag.
        SquareHotRequest request = TextUtils.isEmpty(tag) ? new SquareHotRequest(pageOffset, pageSize) : new SquareHotRequest(pageOffset, pageSize, keyword, tag);
        APIFactory.getApiInstance(squareView).fetch(request, new APICallback<SquareHotResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (SquareHotResponse) response);
            }

            public void handleResponse(IAPIRequest request, SquareHotResponse response) {
                if (response.getResult() != null && (!response.getResult().isEmpty())) {
                    pageOffset += pageSize;
                } else {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$2");
                }

                squareView.onSquareHotLoaded(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                squareView.onSquareHotError();
            }
        });
    }

    /**
     * Loads the square header in one request without paging; pageOffset is neither read nor
     * changed.
     */
    public void fetchSquareHead() {
        SquareHeadRequest request = new SquareHeadRequest();
        APIFactory.getApiInstance(view).fetch(request, new APICallback<SquareHeadResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (SquareHeadResponse) response);
            }

            public void handleResponse(IAPIRequest request, SquareHeadResponse response) {
                // A null or empty result is only logged. The response is still passed to
                // onSquareHeadLoaded, so the view receives empty results as well as filled ones.
                if (response.getResult() == null || response.getResult().isEmpty()) {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$3");
                }

                squareHeadView.onSquareHeadLoaded(response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                squareHeadView.onSquareHeadError();
            }
        });
    }


    /**
     * Paged square search. Because the offset is shared, mixing this with another fetch method on
     * one instance continues from wherever that method left pageOffset.
     */
    public void fetchSquareSearch(boolean refresh, boolean loadMore, String keyword, String tag) {
        if (refresh) {
            pageOffset = 0;
        } else {
            if (pageOffset == 0) {
                squareSearchView.followDataGetError();
                return;
            }
        }

        SquareSearchRequest request = new SquareSearchRequest(pageOffset, pageSize, keyword, tag,1);
        APIFactory.getApiInstance(view).fetch(request, new APICallback<MainPageApi.SquareSearchResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainPageApi.SquareSearchResponse) response);
            }

            public void handleResponse(IAPIRequest request, MainPageApi.SquareSearchResponse response) {
                if (response.getResult() != null && (!response.getResult().isEmpty())) {
                    pageOffset += pageSize;
                } else {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$4");
                }

                squareSearchView.followDataGeted(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                squareSearchView.followDataGetError();
            }
        });
    }

    /**
     * Paged seller search by keyword. Both its result and error callbacks go to squareSearchView,
     * the same view that fetchSquareSearch uses.
     */
    public void fetchSellerSearch(boolean refresh, boolean loadMore, String keyword) {
        if (refresh) {
            pageOffset = 0;
        } else {
            if (pageOffset == 0) {
                squareSearchView.followDataGetError();
                return;
            }
        }

        SellerSearchRequest request = new SellerSearchRequest(pageOffset, pageSize, keyword);
        APIFactory.getApiInstance(view).fetch(request, new APICallback<SellerSearchResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (SellerSearchResponse) response);
            }

            public void handleResponse(IAPIRequest request, SellerSearchResponse response) {
                if (response.getResult() != null && (!response.getResult().isEmpty())) {
                    pageOffset += pageSize;
                } else {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$5");
                }

                squareSearchView.followDataGeted(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                squareSearchView.followDataGetError();
            }
        });
    }

    /**
     * Paged seller community list filtered by tag, with the same offset rules as the other paged
     * methods, reported to sellerView.
     */
    public void fetchSellerCommunity(boolean refresh, boolean loadMore,String tag) {
        if (refresh) {
            pageOffset = 0;
        } else {
            if (pageOffset == 0) {
                sellerView.onSellerError();
                return;
            }
        }

        SellerCommunityRequest request = new SellerCommunityRequest(pageOffset,pageSize,tag);
        APIFactory.getApiInstance(sellerView).fetch(request, new APICallback<MainPageApi.SellerCommunityResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (MainPageApi.SellerCommunityResponse) response);
            }

            public void handleResponse(IAPIRequest request, MainPageApi.SellerCommunityResponse response) {
                if (response.getResult() != null && (!response.getResult().isEmpty())) {
                    pageOffset += pageSize;
                } else {
                    Trace.error("response fail", "status is error log_id = " + getHeaders("X-Logid"),
                            "com/cyrotec/app/mass/ymt_main/presenter/MainFollowListPresenter$6");
                }

                sellerView.onSellerCommunityLoaded(refresh, loadMore, response);
            }

            @Override
            public void failedResponse(int method, String url, Header[] headers) {
                sellerView.onSellerError();
            }
        });

    }

    /**
     * Receiver for fetchFollowList; followDataGetError covers both a refused continuation and a
     * failed request.
     */
    public interface IView {
        public void followDataGeted(boolean refresh, boolean loadMore, MainFollowResponse response);

        public void followDataGetError();
    }

    /**
     * Receiver for both fetchSquareSearch and fetchSellerSearch, including their refused
     * continuations.
     */
    public interface ISquareSearchView {
        public void followDataGeted(boolean refresh, boolean loadMore, SquareSearchResponse response);

        public void followDataGetError();
    }

    /**
     * Receiver for fetchSquareHot, with the same meaning for the two callbacks as in IView.
     */
    public interface ISquareView {
        public void onSquareHotLoaded(boolean refresh, boolean loadMore, SquareHotResponse response);

        public void onSquareHotError();
    }

    public interface ISellerView {
        public void onSellerCommunityLoaded(boolean refresh, boolean loadMore, MainPageApi.SellerCommunityResponse response);

        public void onSellerError();
    }

    /**
     * Receiver for fetchSquareHead, which delivers results without refresh or loadMore flags
     * because it does not page.
     */
    public interface ISquareHeadView {
        public void onSquareHeadLoaded(SquareHeadResponse response);

        public void onSquareHeadError();
    }

    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * Overwrites the shared offset, and the next paged request uses the value as is. Setting 0
     * makes the next non-refresh call of any paged method fail at once.
     */
    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    /**
     * Returns the fixed 20 that each non-empty page adds to the offset.
     */
    public int getPageSize() {
        return pageSize;
    }
}
