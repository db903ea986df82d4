/*
 * Shows a paged list of supply items in a RecyclerView, fetched through api.fetch with
 * MainApi.SourceListRequest. On view creation, initViews builds the list and asks for the device
 * location. It then either loads at once or waits for the location fix, depending on useLocation,
 * and installs a scroll listener that requests further pages at the bottom. The fields page,
 * loading, reachedEnd and lastRequestTime are shared by loadList, its response callback and the
 * scroll listener to keep paging in step. Refresh and scroll-to-top bus events come through an
 * UnBinder made in onCreate and released in onDestroy. View fields are nulled in onDestroyView, so
 * late callbacks find them null and skip their UI work.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cyrotec.app.mass.ymt_main.adapter.SubAgencyMainFragmentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.SaveStatesRecyclerView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

/**
 * 首页-飞鸽代办首页货源列表页
 */
@PageID("sub_agency_main_fragment")
@PageName("首页-飞鸽代办首页货源列表页")
@NBSInstrumented
public class SubAgencyMainFragment extends YmtPluginFragment {
    /**
     * The inflated root outlives onDestroyView, so a later onCreateView reuses it instead of
     * inflating again.
     */
    @Nullable
    private View rootView;
    private SaveStatesRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SubAgencyMainFragmentAdapter adapter;

    Context activity;

    private LinearLayout netErrorLayout;

    /**
     * Written by onScrolled and read by onScrollStateChanged to tell whether the last adapter item
     * is on screen.
     */
    int lastVisibleItem;
    /**
     * Sent as the sort argument of every request; it is read from KEY_SORT in onCreate and falls
     * back to TYPE_DEFAULT.
     */
    private int sortType = 1;

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    /**
     * The next page to ask for on load-more: reset to 1 by a successful refresh and advanced after
     * each full page.
     */
    int page = 1;
    int pageSize = 10;
    private static final String KEY_LOCATION = "location";
    private static final String KEY_SORT = "sort";
    private static final String KEY_TAG = "tag";
    /**
     * Set in seconds on each refresh and reused unchanged by the load-more requests that follow,
     * so every page of one listing carries the same timestamp.
     */
    private long lastRequestTime = 0L;
    boolean loading = false; // 是否正在加载数据
    boolean reachedEnd = false; // 是否已加载全部数据
    double longitude;
    double latitude;
    /**
     * When true, the first load waits for a location fix; when false, it starts at once with
     * whatever coordinates are stored (0.0 until a fix arrives).
     */
    boolean useLocation = false; // 是否需要使用地理位置刷新


    /**
     * 事件订阅
     */
    @Nullable
    private UnBinder unBinder = null;
    @Nullable
    private FragmentLifestyleListener lifestyleListener;

    /**
     * Lets a host observe view creation; it is only called if set through setLifestyleListener
     * before onCreateView runs.
     */
    public interface FragmentLifestyleListener {
        /**
         * 在 onCreateView 中回调
         */
        void onViewInflating();

        /**
         * 在 onViewCreated 中回调
         * @param view
         */
        void onViewAttached(View view);
    }

    public SubAgencyMainFragment() {
        AppMethodBeat.i(77952);
        AppMethodBeat.o(77952);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32987);
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sortType = getArguments().getInt(KEY_SORT, TYPE_DEFAULT); // 排序类型
            useLocation = getArguments().getBoolean(KEY_LOCATION, false); // 是否使用地理位置
        }

        // Binding in onCreate rather than onCreateView keeps the bus subscriptions alive across
        // view recreation; they end in onDestroy.
        unBinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(32987);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32978);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), SubAgencyMainFragment.class.getName(), container);

        this.activity = getActivity();
        // The first call inflates the layout. Later calls reuse rootView and first detach it from
        // its old parent, because a view attached to a parent cannot be added to a second one.
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_sub_main, container, false);
            initViews(rootView);
        } else if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // Reuse still rebuilds the layout manager and adapter, and starts a new location
            // request and load, before asking the list to restore its saved state.
            initViews(rootView);
            recyclerView.restoreSaveStateIfPossible();
        }

        if (lifestyleListener != null)
            lifestyleListener.onViewInflating();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), SubAgencyMainFragment.class.getName());
        AppMethodBeat.o(32978);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32979);
        super.onViewCreated(view, savedInstanceState);

        if (lifestyleListener != null)
            lifestyleListener.onViewAttached(view);
        AppMethodBeat.o(32979);
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        AppMethodBeat.i(32980);
        recyclerView = (SaveStatesRecyclerView) view.findViewById(R.id.rv_supply_list);

        netErrorLayout = (LinearLayout) view.findViewById(R.id.net_error_layout);

        // The error layout starts hidden and only appears after a failed location, network or
        // fetch attempt leaves the list empty.
        netErrorLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SubAgencyMainFragmentAdapter(getActivity(), layoutManager);
        recyclerView.setAdapter(adapter);
        // onSuccess always stores the coordinates, but it reloads and installs paging only when
        // useLocation is set. In the other mode, the fix only affects later requests.
        LocationUtils.getLocation(new LocationUtils.LocationListener() {
            @Override
            public void onSuccess(Double latitude, Double longitude) {
                AppMethodBeat.i(76788);
                SubAgencyMainFragment.this.longitude = longitude;
                SubAgencyMainFragment.this.latitude = latitude;
                if (SubAgencyMainFragment.this.useLocation) {
                    loadList(true); // 获取位置成功后刷新列表
                    setupScrollListener();
                }
                AppMethodBeat.o(76788);
            }

            @Override
            public void onFailure(String reason) {
                AppMethodBeat.i(76789);
                if (SubAgencyMainFragment.this.useLocation) {
                    YMTToastUtil.showToast(SubAgencyMainFragment.this.activity, reason);

                    // After a location failure the error layout is shown only when there are no
                    // items to fall back on.
                    if (adapter == null || adapter.isEntityListEmpty()) {
                        setErrorLayoutVisible(true);
                    } else {
                        setErrorLayoutVisible(false);
                    }
                }
                AppMethodBeat.o(76789);
            }
        });

        // Without location the load starts immediately, so the first request may carry 0.0
        // coordinates if no fix has arrived yet.
        if (!useLocation){
            loadList(true); // 无需位置时直接加载列表
            setupScrollListener();
        }
        AppMethodBeat.o(32980);
    }

    /**
     * 创建实例
     *
     * @param tag
     * @param sort
     * @param useLocation
     * @return
     */
    public static SubAgencyMainFragment newInstance(int tag, int sort, boolean useLocation) {
        AppMethodBeat.i(76792);
        SubAgencyMainFragment fragment = new SubAgencyMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAG, tag);
        bundle.putInt(KEY_SORT, sort);
        bundle.putBoolean(KEY_LOCATION, useLocation);
        fragment.setArguments(bundle);
        AppMethodBeat.o(76792);
        return fragment;
    }

    /**
     * 判断当前列表是否在最上方
     *
     * @return true：在顶部，false：不在顶部
     */
    public boolean isAtTop() {
        AppMethodBeat.i(32983);
        // True when there is no adapter, the list is empty, or the vertical scroll offset is at
        // most 0.
        boolean atTop = !(adapter != null && adapter.getItemCount() > 0)
                || recyclerView.computeVerticalScrollOffset() <= 0;
        AppMethodBeat.o(32983);
        return atTop;
    }

    /**
     * 加载货源列表
     *
     * @param refresh true：刷新，false：加载更多
     */
    @Receive(
            tag = "dynamic_refresh_agency_main_list",
            thread = 1
    )
    public void loadList(final Boolean refresh) {
        AppMethodBeat.i(76547);
        // Any stale error layout is hidden before a new attempt; the failure paths below show it
        // again if needed.
        setErrorLayoutVisible(false);
        // 没有网络
        if (NetUtil.getNetworkType(activity) == 0) {
            YMTToastUtil.showToast(activity, "当前无网络链接请检查");
            loading = false;
            if (adapter == null || adapter.isEntityListEmpty()) {
                setErrorLayoutVisible(true);
            }
            AppMethodBeat.o(76547);
            return;
        }

        // This local shadows the field: a refresh always asks for page 1, and load-more uses the
        // stored page. For example, after two full pages of 10 the field is 3, so the next
        // load-more asks for page 3.
        int page = refresh ? 1 : this.page;
        if (refresh) {
            if (recyclerView != null)
                recyclerView.scrollToPosition(0);
            lastRequestTime = System.currentTimeMillis() / 1000;
        }
        MainApi.SourceListRequest request = new MainApi.SourceListRequest(sortType, page, pageSize, longitude, latitude, lastRequestTime);

        api.fetch(request, new APICallback<MainApi.SourceListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, MainApi.SourceListResponse response) {
                AppMethodBeat.i(76782);
                // A response that arrives after the view is destroyed (adapter null), or that
                // lacks data, only clears loading.
                if (adapter != null && response.data != null && response.data.page_items != null) {
                    // Old items are cleared only once a refresh succeeds, so a failed refresh
                    // leaves the current list visible.
                    if (refresh) {
                        adapter.clearEntities();
                        SubAgencyMainFragment.this.page = 1;
                    }

                    adapter.updateData(response.data.page_items);

                    loading = false;
                    // Resetting reachedEnd on every success lets a refresh reopen paging after an
                    // earlier end marker.
                    reachedEnd = false;
                    // A short page marks the end. With pageSize 10, a reply of 7 items sets
                    // reachedEnd and adds the end marker, while 10 items advance page instead.
                    if (response.data.page_items.size() < pageSize) {
                        reachedEnd = true;
                        adapter.addEndMarker();
                    } else {
                        SubAgencyMainFragment.this.page++;
                    }
                } else {
                    loading = false;
                }
                AppMethodBeat.o(76782);
            }

            @Override
            public void failedResponse(int statusCode, String error, Header[] headers) {
                AppMethodBeat.i(76783);
                super.failedResponse(statusCode, error, headers);
                // The request itself never opens a progress dialog; any open one is dismissed on
                // failure.
                DialogHelper.dismissProgressDialog();
                loading = false;


                // A failure shows the error layout only when no items are already on screen.
                if (adapter == null || adapter.isEntityListEmpty()) {
                    setErrorLayoutVisible(true);
                } else {
                    setErrorLayoutVisible(false);
                }

                if (refresh) {
                }
                AppMethodBeat.o(76783);
            }
        });
        AppMethodBeat.o(76547);
    }


    /**
     * 设置列表滚动监听，实现加载更多
     */
    final void setupScrollListener() {
        AppMethodBeat.i(76548);
        // Without a RecyclerView, for example after onDestroyView, no listener is installed.
        // AppMethodBeat.o is still called so it pairs with the earlier i.
        if (recyclerView == null) {
            AppMethodBeat.o(76548);
            return;
        }
        // setOnScrollListener replaces any listener set before it, so repeated calls from
        // initViews or the location callback do not stack listeners.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrollingDown = false;  // 辅助判断下滑的变量

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(86571);
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否应该加载更多
                isScrollingDown = dy > 0;
                AppMethodBeat.o(86571);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(86570);
                // Paging is suppressed while a request is in flight and after the last page has
                // arrived.
                if (loading || reachedEnd) {
                    AppMethodBeat.o(86570);
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // More than one item is required, and the last one must be visible. For
                    // example, with 10 items the last visible position must be 9, since 9 + 1 ==
                    // 10.
                    if (adapter != null && adapter.getItemCount() > 1 && lastVisibleItem + 1 == adapter.getItemCount()) {
                        // 确保是下滑操作
                        if (isScrollingDown) {
                            if (adapter != null) {
                                adapter.setFooterViewEnabled(true);
                            }
                            // loading is set before the request so further idle events cannot
                            // start a duplicate load; both response callbacks clear it.
                            loading = true;
                            loadList(false); // 加载更多
                        }

                    }
                }
                AppMethodBeat.o(86570);
            }
        });
        AppMethodBeat.o(76548);
    }

    /**
     * 滚动列表至顶部
     */
    @Receive(tag = "scroll_to_top_sub_agent_main", thread = 1)
    public void onScrollToTopEvent(Boolean unUsed) {
        AppMethodBeat.i(78248);
        // The event can arrive after the view is destroyed, when recyclerView is null.
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        AppMethodBeat.o(78248);
    }


    final void setErrorLayoutVisible(boolean visibility) {
        AppMethodBeat.i(76825);
        // The error layout is nulled in onDestroyView, so calls from late callbacks do nothing.
        if (netErrorLayout == null) {
            AppMethodBeat.o(76825);
            return;
        }
        if (visibility) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(76825);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(76549);
        super.onDestroy();

        // Ends the bus subscriptions so no refresh or scroll event reaches this fragment after
        // destruction.
        if (unBinder != null) {
            unBinder.unbind();
        }
        AppMethodBeat.o(76549);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(76838);
        super.onDestroyView();

        // Clearing these references makes later callbacks skip their UI work; rootView is kept for
        // reuse by onCreateView.
        netErrorLayout = null;
        adapter = null;
        layoutManager = null;
        recyclerView = null;
        AppMethodBeat.o(76838);
    }

    public void setLifestyleListener(@Nullable FragmentLifestyleListener listener) {
        lifestyleListener = listener;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
     public void onPause() {
         AppMethodBeat.i(32986);
         // The pause is reported to NBSFragmentSession along with the current visibility, before
         // super.onPause runs.
         NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
         super.onPause();
         AppMethodBeat.o(32986);
     }

     @Override
     public void onResume() {
         AppMethodBeat.i(32985);
         // super.onResume is bracketed by the session's begin and end calls, and onStart below
         // follows the same pattern.
         NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), SubAgencyMainFragment.class.getName());
         super.onResume();
         NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), SubAgencyMainFragment.class.getName());
         AppMethodBeat.o(32985);
     }

     @Override
     public void onStart() {
         AppMethodBeat.i(32984);
         NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), SubAgencyMainFragment.class.getName());
         super.onStart();
         NBSFragmentSession.fragmentStartEnd(getClass().getName(), SubAgencyMainFragment.class.getName());
         AppMethodBeat.o(32984);
     }

}
