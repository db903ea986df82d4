/*
 * Fragment that shows a paged product list in a RecyclerView, loads pages through MainApi and
 * shows an error layout when a load fails while nothing is on screen. onCreate reads the sort
 * order and location flag set by newInstance and binds bus events, and onDestroy unbinds them.
 * onCreateView inflates the layout once and reuses it on later calls. initViews starts the first
 * load either at once or, when location was requested, after a location fix. The paging fields
 * page, loading, noMoreData and lastRequestTime are shared by requestProducts, its callback and
 * the scroll listener. The listener sets loading and asks for the next page, and the callback
 * clears loading and either advances page or marks the end.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.SubMainFragmentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.view.SubMainFragmentRecyclerView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

@PageName("首页-采购商首页货源列表页")
@PageID("sub_main_fragment")
@NBSInstrumented
public class SubMainFragment extends YmtPluginFragment {
    /**
     * Bundle keys written by newInstance; onCreate reads back the sort and location keys.
     */
    private static final String ARG_TAG = "tag";
    private static final String ARG_SORT = "sort";
    private static final String ARG_LOCATION = "location";
    /**
     * Sort codes are passed unchanged into ProductListRequest.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_PRICE = 2;
    public static final int SORT_SALES = 3;
    public static final int SORT_DISTANCE = 4;
    /**
     * Set by a successful location fix; both stay 0.0 until then and are sent with every request.
     */
    double longitude, latitude;
    @Nullable
    private View rootView;
    private SubMainFragmentRecyclerView recyclerView;
    private int sort = 1;
    private @Nullable FragmentLifestyleListener lifestyleListener;
    private LinearLayout errorLayout;
    LinearLayoutManager layoutManager;
    SubMainFragmentAdapter adapter;
    /**
     * Adapter index of the last visible row, refreshed by onScrolled and read when scrolling
     * stops.
     */
    int lastVisiblePosition;
    /**
     * page is the next page to request when loading more. pageSize is the request size, and a
     * shorter reply means the list has ended.
     */
    int page = 1, pageSize = 10;
    /**
     * Seconds since the epoch, stamped only on refresh and then sent unchanged with every later
     * page request.
     */
    private long lastRequestTime = 0;
    /**
     * Set by the scroll listener before a load-more and cleared by every callback path, so only
     * one page load runs at a time.
     */
    boolean loading = false;
    boolean noMoreData = false, hasLocationArg = false;
    public NBSTraceUnit _nbs_trace;

    @Nullable
    private UnBinder eventBinder = null;

    /**
     * The hosting activity, captured in onCreateView and used for toasts and the network check.
     */
    Context context;


    /**
     * Lets a caller hook into view creation; both methods run on the main thread during the
     * fragment's view callbacks.
     */
    public interface FragmentLifestyleListener {
        void onCreateViewDone();

        void onViewCreatedCallback(View view);
    }

    @NonNull
    public static SubMainFragment newInstance(int type, int sort, boolean useLocation) {
        AppMethodBeat.i(76773);
        SubMainFragment fragment = new SubMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TAG, type);
        bundle.putInt(ARG_SORT, sort);
        bundle.putBoolean(ARG_LOCATION, useLocation);
        fragment.setArguments(bundle);
        AppMethodBeat.o(76773);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32950);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment", container);
        context = getActivity();
        // The first call inflates and sets up the views. Later calls reuse rootView, detaching it
        // from its old parent first, because a view cannot be added to two parents. If inflater is
        // null before any inflation, null is returned.
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_sub_main, container, false);
            initViews(rootView);
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            recyclerView.restoreSaveStateIfPossible();
        }
        if (lifestyleListener != null) {
            lifestyleListener.onCreateViewDone();
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment");
        AppMethodBeat.o(32950);
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32959);
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing sort argument falls back to SORT_DEFAULT, and a missing location flag to
            // false.
            sort = getArguments().getInt(ARG_SORT, SORT_DEFAULT);
            hasLocationArg = getArguments().getBoolean(ARG_LOCATION, false);
        }
        // Subscribes this fragment to the bus tags named in its @Receive annotations; the returned
        // UnBinder is released in onDestroy.
        eventBinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(32959);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32951);
        super.onViewCreated(view, savedInstanceState);
        if (lifestyleListener != null) {
            lifestyleListener.onViewCreatedCallback(view);
        }
        AppMethodBeat.o(32951);
    }

    /**
     * Wires the list, then starts the first load. With hasLocationArg the load waits for the
     * location callback; otherwise it starts here without coordinates.
     */
    private void initViews(View view) {
        AppMethodBeat.i(32952);

        recyclerView = view.findViewById(R.id.rv_supply_list);
        errorLayout = view.findViewById(R.id.net_error_layout);
        errorLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubMainFragmentAdapter(getActivity(), layoutManager);
        recyclerView.setAdapter(adapter);

        LocationUtils.getLocation(new LocationUtils.LocationListener() {
            @Override
            public void onSuccess(Double latitude, Double longitude) {
                AppMethodBeat.i(76780);
                SubMainFragment.this.longitude = longitude;
                SubMainFragment.this.latitude = latitude;

                // Loading waits for the fix only when location was requested. Without the flag,
                // the load below has already started.
                if (hasLocationArg) {
                    requestProducts(true);
                    bindScrollListener();
                }
                AppMethodBeat.o(76780);
            }

            @Override
            public void onFailure(String msg) {
                AppMethodBeat.i(76781);
                if (hasLocationArg) {
                    YMTToastUtil.showToast(context, msg);

                    // The error layout shows only when there is no data to display; a partly
                    // filled list stays visible.
                    if (adapter == null || adapter.isDataEmpty()) {
                        setErrorLayoutVisible(true);
                    } else {
                        setErrorLayoutVisible(false);
                    }
                }
                AppMethodBeat.o(76781);
            }
        });


        if (!hasLocationArg) {
            requestProducts(true);
            bindScrollListener();
        }
        AppMethodBeat.o(32952);
    }

    /**
     * An empty list counts as being at the top. Otherwise the list is at the top only when its
     * vertical scroll offset is 0.
     */
    public boolean isAtTop() {
        AppMethodBeat.i(32955);
        if (adapter == null || adapter.getItemCount() <= 0) {
            AppMethodBeat.o(32955);
            return true;
        } else {
            AppMethodBeat.o(32955);
            return !(recyclerView.computeVerticalScrollOffset() > 0);
        }
    }

    @Receive(tag = "dynamic_refresh_main_list", thread = 1)
    public void requestProducts(Boolean refresh) {
        AppMethodBeat.i(76484);
        setErrorLayoutVisible(false);

        // Network type 0 is treated as offline, and the method returns before any request is sent.
        if (NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            if (adapter == null || adapter.isDataEmpty()) {
                setErrorLayoutVisible(true);
            }
            AppMethodBeat.o(76484);
            return;
        }


        // A refresh always asks for page 1, jumps to the top and takes a new timestamp. A
        // load-more asks for the current page.
        int reqPage = 1;
        if (refresh) {
            recyclerView.scrollToPosition(0);
            lastRequestTime = System.currentTimeMillis() / 1000;
        } else {
            reqPage = page;
        }


        MainApi.ProductListRequest request = new MainApi.ProductListRequest(this.sort, reqPage, pageSize, longitude, latitude, lastRequestTime);
        api.fetch(request, new APICallback<MainApi.ProductListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, MainApi.ProductListResponse response) {
                AppMethodBeat.i(76770);
                handleProductList(request, response);
                AppMethodBeat.o(76770);
            }

            public void handleProductList(IAPIRequest request, MainApi.ProductListResponse response) {
                AppMethodBeat.i(76768);
                // A reply without items only clears loading, leaving the list and page unchanged.
                if (response.data == null || response.data.page_items == null) {
                    loading = false;
                    AppMethodBeat.o(76768);
                    return;
                }

                // Old rows are dropped only after a refresh succeeds, so the list stays filled
                // while the request is in flight.
                if (refresh) {
                    adapter.clearData();
                    page = 1;
                }

                adapter.updateData(response.data.page_items);

                loading = false;
                noMoreData = false;
                // Example: a refresh returns 10 items, so page becomes 2. The next load-more asks
                // for page 2; if it returns 7, noMoreData is set, the end row is added and page
                // stays 2.
                if (response.data.page_items.size() < pageSize) {
                    noMoreData = true;
                    adapter.addLastEntity();
                }else{
                    page++;
                }
                AppMethodBeat.o(76768);
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                AppMethodBeat.i(76769);
                super.failedResponse(statusCode, content, headers);
                DialogHelper.dismissProgressDialog();

                // Clearing loading lets the scroll listener retry once the user scrolls again.
                loading = false;
                if (adapter == null || adapter.isDataEmpty()) {
                    setErrorLayoutVisible(true);
                } else {
                    setErrorLayoutVisible(false);
                }
                AppMethodBeat.o(76769);
            }
        });
        AppMethodBeat.o(76484);
    }


    /**
     * setOnScrollListener replaces any listener set earlier. It is bound only after the first load
     * has been started.
     */
    final void bindScrollListener() {
        AppMethodBeat.i(76487);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean pullUp = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(86565);
                // No new load while one is running or after the last page has arrived.
                if (loading || noMoreData) {
                    AppMethodBeat.o(86565);
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null && adapter.getItemCount() > 1) {
                        // Loads more only when the last adapter row is visible and the latest
                        // scroll moved down. Example: with 10 rows and lastVisiblePosition 9, 9 +
                        // 1 == 10 matches.
                        if (((lastVisiblePosition + 1) == adapter.getItemCount()) && pullUp) {
                            if (adapter != null) {
                                // The footer is shown before the request so the user sees loading
                                // progress.
                                adapter.setFooterViewEnabled(true);
                            }
                            loading = true;
                            requestProducts(false);
                        }
                    }
                }
                AppMethodBeat.o(86565);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(86566);
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list, which is the
                // only direction that triggers loading more.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (dy > 0)
                    pullUp = true;
                else {
                    pullUp = false;
                }
                AppMethodBeat.o(86566);
            }
        });
        AppMethodBeat.o(76487);
    }


    @Receive(tag = "scroll_to_top_sub_main", thread = 1)
    public void onScrollToTopEvent(Boolean b) {
        AppMethodBeat.i(77946);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        AppMethodBeat.o(77946);
    }


    /**
     * errorLayout is set only in initViews, so calls made before inflation do nothing.
     */
    final void setErrorLayoutVisible(boolean visible) {
        AppMethodBeat.i(76823);
        if (errorLayout == null) {
            AppMethodBeat.o(76823);
            return;
        }

        if (visible) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(76823);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(76489);
        super.onDestroy();

        // Ends both bus subscriptions made in onCreate, so no more events reach this fragment.
        if (eventBinder != null) {
            eventBinder.unbind();
        }
        AppMethodBeat.o(76489);
    }

    /**
     * Must be set before onCreateView runs for onCreateViewDone to be delivered.
     */
    public void setLifestyleListener(@Nullable FragmentLifestyleListener fragmentLifestyleListener) {
        lifestyleListener = fragmentLifestyleListener;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(32958);
        // Reports the pause and the current visibility to the NBS session before the superclass
        // pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(32958);

    }

    @Override
    public void onResume() {
        AppMethodBeat.i(32957);
        // The resume and start callbacks bracket the superclass call with NBS begin and end
        // markers.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment");
        AppMethodBeat.o(32957);

    }

    @Override
    public void onStart() {
        AppMethodBeat.i(32956);
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment");
        AppMethodBeat.o(32956);

    }

}
