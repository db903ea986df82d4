/*
 * Runs the agency home page: a pull-to-refresh list whose rows come from MainFragmentAdapter, with
 * a header search bar and a search bar pinned to the top, both opening the search page, and a
 * scroll-to-top button. The list rows are built locally in populateTabs, and the server supplies
 * only the product categories for the header strip through fetchTabList and TabListCallback. The
 * shared flags buttonHidden and searchBarShown record what is on screen, so the scroll listener
 * and click handlers animate or toggle each view only once per change. Each refresh path ends in
 * finishRefresh, which stops the spinner after 100 ms and returns the list to its first row.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainFragmentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainDataEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SubListEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.HorizontalListView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecyclerView;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * Page name and id used by the stat library to label this screen in tracking.
 */
@PageName("首页-飞鸽代办首页")
@PageID("agency_main_fragment")
@NBSInstrumented
public class AgencyMainFragment extends YmtPluginFragment  {
    public NBSTraceUnit traceUnit;
    MainPageRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Context context;
    /**
     * Set to null in onDestroyView, and onCreateView uses that null as its signal to inflate and
     * bind a new view.
     */
    private MainFragmentAdapter adapter;
    private RelativeLayout searchBar;
    /**
     * Not cleared in onDestroyView, so the same view tree can be reused while the adapter is still
     * bound.
     */
    @Nullable
    private View rootView;
    /**
     * Re-read on each onResume; the scroll-to-top button is only shown while this is true.
     */
    boolean hasPhoneNumber;
    RelativeLayout searchLayout;
    PullToRefreshLayoutWithHeaderView refreshLayout;
    ImageView scrollToTopButton;//可以快捷返回顶部的按钮
    @Nullable
    private UnBinder rxUnbinder = null;

    /**
     * Set by setNeedsRefresh and consumed, then cleared, on the next setUserVisibleHint call.
     */
    private boolean needsRefresh = false;
    HorizontalListView horizontalProductList;//商品列表
    /**
     * Created with the fragment, so its delayed runnables run on the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Makes the permission request and the first fetchTabList run once per fragment instance, not
     * on every resume.
     */
    private boolean firstResume = true;
    /**
     * Set to true when showScrollToTopButton runs and back to false when the button is hidden, so
     * it is true while the button is on screen.
     */
    boolean buttonHidden = false;
    /**
     * True while searchLayout is VISIBLE; the scroll listener and the scroll-to-top click keep it
     * in step with the view.
     */
    boolean searchBarShown = false;

    public AgencyMainFragment() {
        AppMethodBeat.i(77939);
        AppMethodBeat.o(77939);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same id, and each early
        // return calls the matching o before leaving.
        AppMethodBeat.i(32940);
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment", container);
        // Stored for toasts, network checks and animation loading elsewhere in the class; it is
        // null when the fragment has no activity.
        context = getActivity();

        // The inflated view is kept while its adapter is still bound, and inflated again once
        // onDestroyView has released the adapter. A kept view is detached from its old parent
        // first, since a view that already has a parent cannot be added to another container.
        if ((rootView == null || adapter == null) && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_agency_main,
                        container, false);

            bindViews(rootView);
        } else {
            if(rootView!=null && rootView.getParent()!=null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Runs on both branches, so the adapter's rows are reset to the fixed header and tab
        // layout each time the view is handed out.
        populateTabs();
        // May return without effect if the adapter has no header view yet; TabListCallback calls
        // it again when horizontalProductList is still null.
        setupHeaderViews();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        AppMethodBeat.o(32940);
        return view;
    }

    /**
     * Called once, about a second after the first resume. The result is handled by
     * LocationPermissionCallback.
     */
    void requestLocationPermission() {
        AppMethodBeat.i(77825);
        // Asks only for fine location, with one prompt text for the request and another pointing
        // to system settings after a refusal.
        PermissionPluglnUtil.create()
                .setRequestTip("授权飞鸽App位置权限，助您获得当地商机。")//请求权限说明文字
                .setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")//拒绝权限提示文字
                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})//请求的权限
                .request(new LocationPermissionCallback(this));//权限回调
        AppMethodBeat.o(77825);
    }

    void setupHeaderViews() {
        AppMethodBeat.i(78173);
        // Both checks are needed because the header views are read from adapter.tempMainView,
        // which can be missing before the adapter has built its header.
        if (adapter == null || adapter.tempMainView == null) {
            AppMethodBeat.o(78173);
            return;
        }

        searchBar = adapter.tempMainView.getRl_main_search();
        // The header search bar gets its own listener, separate from the one on the pinned
        // searchLayout.
        searchBar.setOnClickListener(new HeaderSearchClickListener(this));

        horizontalProductList = adapter.tempMainView.getMain_hori_product();
        // Puts the product strip into agent mode and hides the banner and the second horizontal
        // row, which this page does not use.
        horizontalProductList.setIsAgent(true);
        adapter.tempMainView.getMain_banner().setVisibility(View.GONE);
        adapter.tempMainView.getMain_two_hori_rec().setVisibility(View.GONE);
        AppMethodBeat.o(78173);
    }

    public void fetchTabList() {
        AppMethodBeat.i(78174);
        // A network type of 0 is treated as offline: the user gets a toast and no request is sent.
        if (NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            AppMethodBeat.o(78174);
            return;
        }
        // The result is handled by TabListCallback, which calls finishRefresh on both success and
        // failure, so a pull-to-refresh spinner always gets stopped.
        api.fetch(new MainApi.TabListRequest(), new TabListCallback(this));
        AppMethodBeat.o(78174);
    }

    private void bindViews(View rootView) {
        AppMethodBeat.i(32941);
        // 添加状态栏高度占位
        if (Build.VERSION.SDK_INT >= 21) {
            View layout = rootView.findViewById(R.id.main_top_placeholder);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
            layout.setLayoutParams(lp);
        }

        // The pinned search bar starts out GONE and is shown by HeaderScrollListener once the
        // header row scrolls away.
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_search);//搜索栏是后面悬挂到上面的
        searchLayout.setVisibility(View.GONE);
        searchLayout.setOnClickListener(new PinnedSearchClickListener(this));

        scrollToTopButton = (ImageView) rootView.findViewById(R.id.bt_scroll_to_top);
        scrollToTopButton.setOnClickListener(new ScrollToTopClickListener(this));//回顶按钮

        recyclerView = (MainPageRecyclerView) rootView.findViewById(R.id.rv_main_sub);

        // The layout manager is kept in a field because HeaderScrollListener reads the first
        // visible positions from it.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the child fragment manager so any fragments it hosts are scoped to this
        // fragment.
        adapter = new MainFragmentAdapter(getActivity(), layoutManager,getChildFragmentManager());
        recyclerView.setAdapter(adapter);

        // Drives the scroll-to-top button and the pinned search bar from the scroll direction and
        // position.
        recyclerView.addOnScrollListener(new HeaderScrollListener(this));

        refreshLayout = (PullToRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        // Pulling down triggers RefreshPullListener.onRefreshing, which reloads the tabs or
        // reports that there is no network.
        refreshLayout.setOnPullListener(new RefreshPullListener(this));
        refreshLayout.setEnabled(true);
        AppMethodBeat.o(32941);
    }

    public void finishRefresh() {
        AppMethodBeat.i(78175);
        if (refreshLayout != null) {
            // The 100 ms delay lets the refresh settle before FinishRefreshAction stops the
            // spinner and scrolls to the top.
            refreshLayout.postDelayed(new FinishRefreshAction(this), 100);
        }
        AppMethodBeat.o(78175);
    }

    public void hideScrollToTopButton() {
        AppMethodBeat.i(78176);
        if (scrollToTopButton == null) {
            AppMethodBeat.o(78176);
            return;
        }
        // The button stays visible while it slides out and is set to GONE only when the animation
        // ends, in SlideOutAnimationListener.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
        anim.setAnimationListener(new SlideOutAnimationListener(this));
        scrollToTopButton.startAnimation(anim);
        AppMethodBeat.o(78176);
    }

    public void showScrollToTopButton() {
        AppMethodBeat.i(78177);
        if (scrollToTopButton == null) {
            AppMethodBeat.o(78177);
            return;
        }
        // Mirrors hideScrollToTopButton: the button is made VISIBLE only when the slide-in ends,
        // in SlideInAnimationListener.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        anim.setAnimationListener(new SlideInAnimationListener(this));
        scrollToTopButton.startAnimation(anim);
        AppMethodBeat.o(78177);
    }

    /**
     * Builds two rows: a "temp_main" header row, then a "main_list_tab" row with three tabs whose
     * tag runs 0, 1, 2 and whose sort runs 1, 2, 3 in list order.
     */
    private void populateTabs() {
        AppMethodBeat.i(76476);
        ArrayList<MainDataEntity> list = new ArrayList<>();
        MainDataEntity temp = new MainDataEntity();
        temp.model_type = "temp_main";
        list.add(temp);

        MainDataEntity main_list_tab = new MainDataEntity();
        main_list_tab.model_type = "main_list_tab";
        main_list_tab.subList = new ArrayList<>();

        SubListEntity recommended = new SubListEntity();
        recommended.tabName = "推荐";
        recommended.tag = 0;
        recommended.sort = 1;
        main_list_tab.subList.add(recommended);

        SubListEntity nearby = new SubListEntity();
        nearby.tabName = "附近";
        nearby.tag = 1;
        nearby.sort = 2;
        main_list_tab.subList.add(nearby);

        SubListEntity latest = new SubListEntity();
        latest.tabName = "最新";
        latest.tag = 2;
        latest.sort = 3;
        main_list_tab.subList.add(latest);

        list.add(main_list_tab);
        // Called on every onCreateView, so it replaces whatever rows the adapter had before.
        adapter.updateData(list);
        AppMethodBeat.o(76476);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(76809);
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on any hint call, visible or not, as long as a refresh was requested through
        // setNeedsRefresh.
        if (needsRefresh) {
            // The event asks the list content to reload, and fetchTabList then reloads the header
            // categories; the flag is cleared first so the work runs only once per request.
            RxEvents.getInstance().post("dynamic_refresh_agency_main_list", true);
            needsRefresh = false;
            fetchTabList();
            // The button is on screen, so the flag is cleared and the slide-out animation is
            // started.
            if (buttonHidden) {
                buttonHidden = false;
                hideScrollToTopButton();
            }
            // The pinned search bar is hidden without animation, and its flag is cleared so the
            // scroll listener can show it again later.
            if (searchBarShown && searchLayout != null) {
                searchBarShown = false;
                searchLayout.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(76809);
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(32946);
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers this fragment for RxEvents; the returned unbinder is released in onDestroy.
        rxUnbinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
        AppMethodBeat.o(32946);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(32944);
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        super.onResume();
        // Re-read on each resume so a phone number verified on another screen takes effect on
        // return.
        hasPhoneNumber = PhoneNumberManager.getInstance().isPhoneVerified();
        if (firstResume) {
            // The permission request waits 1000 ms after the first resume, and the tab list is
            // fetched once at that point; later resumes fetch nothing.
            handler.postDelayed(new RequestPermissionAction(this), 1000);
            firstResume = false;
            fetchTabList();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        AppMethodBeat.o(32944);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(76477);
        super.onDestroy();
        // Null only if onCreate never ran, in which case there is no binding to release.
        if (rxUnbinder != null) {
            rxUnbinder.unbind();
        }
        AppMethodBeat.o(76477);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(32942);
        super.onDestroyView();
        // Clears the list references; adapter being null makes the next onCreateView inflate a new
        // view instead of reusing rootView.
        searchBar = null;//引用置空
        recyclerView = null;
        layoutManager = null;
        adapter = null;
        AppMethodBeat.o(32942);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(32945);
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(32945);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(32943);
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        AppMethodBeat.o(32943);
    }

    static class LocationPermissionCallback implements PermissionPluglnUtil.PermissionCallback {
        /**
         * Keeps a reference to the fragment that made the request.
         */
        final AgencyMainFragment owner;

        LocationPermissionCallback(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    @NBSInstrumented
    static class HeaderSearchClickListener implements View.OnClickListener {
        final AgencyMainFragment owner;

        HeaderSearchClickListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onClick(View view) {
            AppMethodBeat.i(77831);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Repeated taps in quick succession are dropped, keyed by this listener's hashCode and
            // the tapped view.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(77831);
                return;
            }
            LocalLog.log(view);
            // Logs the same event as PinnedSearchClickListener, so both search bars are counted
            // together.
            StatServiceUtil.trackEvent("shouye_tab", "source", "agent_main");
            // The jump happens only in the location callback, so navigation waits for the lookup
            // to finish, whether it succeeds or fails.
            LocationUtils.getLocation(new HeaderSearchLocationListener(this));
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(77831);
        }

        static class HeaderSearchLocationListener implements LocationUtils.LocationListener {
            final HeaderSearchClickListener owner;

            HeaderSearchLocationListener(HeaderSearchClickListener clickListener) {
                owner = clickListener;
            }

            /**
             * The coordinates are joined into the URL by string concatenation, for example 30.5
             * and 120.1 give "&lat=30.5&lon=120.1"; a null Double would appear as "null".
             */
            public void onSuccess(Double latitude, Double longitude) {
                AppMethodBeat.i(77839);
                //商品搜索页面
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                        + "search_process"
                        + "&isAgent=true&lat=" + latitude + "&lon=" + longitude);
                AppMethodBeat.o(77839);
            }

            /**
             * The failure reason is ignored; the search page still opens, in agent mode but
             * without a location.
             */
            public void onFailure(String reason) {
                AppMethodBeat.i(77840);
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name="
                        + "search_process"
                        + "&isAgent=true");
                AppMethodBeat.o(77840);
            }
        }
    }

    /**
     * Receives the tab list response from fetchTabList and feeds its data into the header product
     * strip.
     */
    static class TabListCallback extends APICallback<MainApi.TabListResponse> {
        final AgencyMainFragment owner;

        TabListCallback(AgencyMainFragment fragment) {
            owner = fragment;
        }

        @Override
        public void completedResponse(IAPIRequest req, IAPIResponse resp) {
            AppMethodBeat.i(78232);
            // The response is cast to TabListResponse before it is passed on.
            handleTabList(req, (MainApi.TabListResponse) resp);
            AppMethodBeat.o(78232);
        }

        public void handleTabList(IAPIRequest request, MainApi.TabListResponse response) {
            AppMethodBeat.i(78230);
            // Runs before the null check, so the refresh spinner stops even when the response is
            // null.
            owner.finishRefresh();

            Log.d("gtygty", "推荐品类请求成功(代办)");

            if (response == null) {
                AppMethodBeat.o(78230);
                return;
            }
            // The header view may not have existed when onCreateView ran, so binding is tried
            // again here before the data is set.
            if (owner.horizontalProductList == null) {
                owner.setupHeaderViews();
            }
            if (owner.horizontalProductList != null) {
                // Skipped if the header view still cannot be found, and the response data is then
                // dropped.
                owner.horizontalProductList.setData(response.data);
            }
            AppMethodBeat.o(78230);
        }

        @Override
        public void failedResponse(int statusCode, String content, Header[] headers) {
            AppMethodBeat.i(78231);
            // Lets the base callback handle the failure first, then stops the refresh spinner.
            super.failedResponse(statusCode, content, headers);
            owner.finishRefresh();
            AppMethodBeat.o(78231);
        }
    }

    @NBSInstrumented
    static class PinnedSearchClickListener implements View.OnClickListener {
        final AgencyMainFragment owner;

        PinnedSearchClickListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onClick(View view) {
            AppMethodBeat.i(78186);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(78186);
                return;
            }
            LocalLog.log(view);
            StatServiceUtil.trackEvent("shouye_tab", "source", "agent_main");
            LocationUtils.getLocation(new PinnedSearchLocationListener(this));
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78186);
        }

        /**
         * Same navigation as HeaderSearchClickListener.HeaderSearchLocationListener. Coordinates are appended only when the location
         * lookup succeeds.
         */
        static class PinnedSearchLocationListener implements LocationUtils.LocationListener {
            final PinnedSearchClickListener owner;

            PinnedSearchLocationListener(PinnedSearchClickListener clickListener) {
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
    }

    @NBSInstrumented
    static class ScrollToTopClickListener implements View.OnClickListener {
        final AgencyMainFragment owner;

        ScrollToTopClickListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onClick(View view) {
            AppMethodBeat.i(78234);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(78234);
                return;
            }
            LocalLog.log(view);
            if (owner.recyclerView != null) {
                // Jumps to the first row without smooth scrolling, then tells the list to switch
                // off its tab background.
                owner.recyclerView.scrollToPosition(0);
                owner.recyclerView.setTabBackground(false);
            }
            // Clearing the flag lets HeaderScrollListener show the button again on the next
            // downward scroll.
            owner.buttonHidden = false;
            owner.hideScrollToTopButton();
            if (owner.searchLayout != null) {
                owner.searchLayout.setVisibility(View.GONE);
                owner.searchBarShown = false;
            }

            // Tells listeners for this event to return their own content to the top as well.
            RxEvents.getInstance().post("scroll_to_top_sub_agent_main", true);
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78234);
        }
    }

    /**
     * Applies four rules on each scroll: going down with item 1 or later first visible shows the
     * button and the search bar, and going up hides them near the top.
     */
    static class HeaderScrollListener extends RecyclerView.OnScrollListener {
        final AgencyMainFragment owner;

        HeaderScrollListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            AppMethodBeat.i(86568);
            super.onScrolled(recyclerView, dx, dy);
            // For example, a downward scroll that makes item 1 the first visible row shows the
            // button, but only for a verified phone number and only if it is not already shown.
            if (dy > 0 && !owner.buttonHidden && owner.layoutManager.findFirstVisibleItemPosition() >= 1 && owner.hasPhoneNumber) {
                //buttonHidden标志位 防止重复执行动画
                owner.buttonHidden = true;
                owner.showScrollToTopButton();
            }
            if (dy > 0 && !owner.searchBarShown && owner.layoutManager.findFirstVisibleItemPosition() >= 1 && owner.searchLayout != null) {
                owner.searchLayout.setVisibility(View.VISIBLE);
                owner.searchBarShown = true;

            }
            // The button hides only once item 0 is completely visible, while the search bar below
            // hides as soon as any part of item 0 shows, so the search bar goes away first.
            if (dy < 0 && owner.buttonHidden && owner.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                owner.buttonHidden = false;
                owner.hideScrollToTopButton();
            }
            if (dy < 0 && owner.searchBarShown && owner.layoutManager.findFirstVisibleItemPosition() == 0 && owner.searchLayout != null) {
                owner.searchLayout.setVisibility(View.GONE);
                owner.searchBarShown = false;
            }
            AppMethodBeat.o(86568);
        }
    }

    static class RefreshPullListener implements PullToRefreshLayoutWithHeaderView.OnPullListener {
        final AgencyMainFragment owner;

        RefreshPullListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onPulling(View headerView) {
        }

        public void onCanRefreshing(View headerView) {
        }

        /**
         * Offline: a toast is shown and the refresh ends after 1000 ms, or at once if the view is
         * gone. Online: the tabs are reloaded and the list is asked to refresh.
         */
        public void onRefreshing(View headerView) {
            AppMethodBeat.i(78224);
            if (NetUtil.getNetworkType(owner.context) == 0) {
                if (owner.getView() != null) {
                    owner.getView().postDelayed(new NoNetworkToastAction(this), 1000);
                } else {
                    owner.finishRefresh();
                }
            } else {//更新产品tab
                owner.fetchTabList();
                // TabListCallback ends this refresh, and the posted event reloads the list
                // content.
                RxEvents.getInstance().post("dynamic_refresh_agency_main_list", true);
            }
            AppMethodBeat.o(78224);
        }

        public void onRefreshed() {
        }

        /**
         * Posted from onRefreshing when offline; it shows the network toast and then ends the
         * refresh.
         */
        static class NoNetworkToastAction implements Runnable {
            final RefreshPullListener owner;

            NoNetworkToastAction(RefreshPullListener pullListener) {
                owner = pullListener;
            }

            public void run() {
                AppMethodBeat.i(78225);
                YMTToastUtil.showToast(owner.owner.context, "请检查网络状况");
                owner.owner.finishRefresh();
                AppMethodBeat.o(78225);
            }
        }
    }

    /**
     * Stops the spinner only if it is still refreshing, and scrolls to the top in either case.
     */
    static class FinishRefreshAction implements Runnable {
        final AgencyMainFragment owner;

        FinishRefreshAction(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void run() {
            AppMethodBeat.i(78226);
            if (owner.refreshLayout.isRefreshing()) {
                owner.refreshLayout.setRefreshing(false);
            }
            if (owner.recyclerView != null) {
                // This also runs after fetches that were not started by a pull, such as the first
                // resume, so the list scrolls to the top then as well.
                owner.recyclerView.scrollToPosition(0);//滚到上面来
            }
            AppMethodBeat.o(78226);
        }
    }

    static class SlideOutAnimationListener implements Animation.AnimationListener {
        final AgencyMainFragment owner;

        SlideOutAnimationListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onAnimationStart(Animation animation) {
        }

        /**
         * Hides the button only when the slide-out ends, so it stays visible while it moves.
         */
        public void onAnimationEnd(Animation animation) {
            AppMethodBeat.i(78223);
            owner.scrollToTopButton.setVisibility(View.GONE);
            AppMethodBeat.o(78223);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    static class SlideInAnimationListener implements Animation.AnimationListener {
        final AgencyMainFragment owner;

        SlideInAnimationListener(AgencyMainFragment fragment) {
            owner = fragment;
        }

        public void onAnimationStart(Animation animation) {
        }

        /**
         * The button becomes visible only when the slide-in ends.
         */
        public void onAnimationEnd(Animation animation) {
            AppMethodBeat.i(78188);
            owner.scrollToTopButton.setVisibility(View.VISIBLE);
            AppMethodBeat.o(78188);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    static class RequestPermissionAction implements Runnable {
        final AgencyMainFragment owner;

        RequestPermissionAction(AgencyMainFragment fragment) {
            owner = fragment;
        }

        /**
         * Run through the handler 1000 ms after the first resume.
         */
        public void run() {
            AppMethodBeat.i(78233);
            owner.requestLocationPermission();
            AppMethodBeat.o(78233);
        }
    }
}
