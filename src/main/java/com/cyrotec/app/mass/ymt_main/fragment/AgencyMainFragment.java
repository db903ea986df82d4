package com.cyrotec.app.mass.ymt_main.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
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
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.util.NetUtil;

import java.util.ArrayList;

/**
 * Agency home page: a fixed header item, three list tabs, and a scroll-to-top button and pinned
 * search bar that appear once the header scrolls off.
 */
@PageName("首页-飞鸽代办首页")
@PageID("agency_main_fragment")
@NBSInstrumented
public class AgencyMainFragment extends YmtPluginFragment  {
    public NBSTraceUnit traceUnit;
    MainPageRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Context context;
    private MainFragmentAdapter adapter;
    private RelativeLayout searchBar;
    @Nullable
    private View rootView;
    boolean hasPhoneNumber;
    RelativeLayout searchLayout;
    PullToRefreshLayoutWithHeaderView refreshLayout;
    ImageView scrollToTopButton;//可以快捷返回顶部的按钮
    @Nullable
    private UnBinder rxUnbinder = null;

    /**
     * Set by the host through setNeedsRefresh. It is consumed and cleared on the next
     * setUserVisibleHint call, whatever visibility is passed.
     */
    private boolean needsRefresh = false;
    HorizontalListView horizontalProductList;//商品列表
    private Handler handler = new Handler();
    /**
     * Makes onResume schedule the permission request and the first tab fetch only once per
     * instance.
     */
    private boolean firstResume = true;
    /**
     * True from the moment the button starts sliding in until it is hidden again. This stops the
     * same animation from replaying on every scroll event.
     */
    boolean buttonHidden = false;
    /**
     * Tracks whether searchLayout is currently VISIBLE.
     */
    boolean searchBarShown = false;

    public AgencyMainFragment() {
        AppMethodBeat.i(77939);
        AppMethodBeat.o(77939);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32940);
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment", container);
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

        // Must follow bindViews, which creates the adapter that both calls use.
        populateTabs();
        // Returns early until the adapter has created tempMainView. handleTabList calls it again
        // later.
        setupHeaderViews();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        AppMethodBeat.o(32940);
        return view;
    }

    /**
     * Called once, about a second after the first resume. The result is handled by
     * AgencyMainFragment$1.
     */
    void requestLocationPermission() {
        AppMethodBeat.i(77825);
        PermissionPluglnUtil.create()
                .setRequestTip("授权飞鸽App位置权限，助您获得当地商机。")//请求权限说明文字
                .setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")//拒绝权限提示文字
                .setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})//请求的权限
                .request(new AgencyMainFragment$1(this));//权限回调
        AppMethodBeat.o(77825);
    }

    /**
     * Wires views inside the header item held by the adapter. If the header is not bound yet,
     * horizontalProductList stays null so the tab-list callback can retry.
     */
    void setupHeaderViews() {
        AppMethodBeat.i(78173);
        if (adapter == null || adapter.tempMainView == null) {
            AppMethodBeat.o(78173);
            return;
        }

        searchBar = adapter.tempMainView.getRl_main_search();
        searchBar.setOnClickListener(new AgencyMainFragment$2(this));

        horizontalProductList = adapter.tempMainView.getMain_hori_product();
        horizontalProductList.setIsAgent(true);
        // In agency mode, the banner and the second horizontal row of the shared header are
        // hidden.
        adapter.tempMainView.getMain_banner().setVisibility(View.GONE);
        adapter.tempMainView.getMain_two_hori_rec().setVisibility(View.GONE);
        AppMethodBeat.o(78173);
    }

    /**
     * Loads the horizontal product list in the header. Called on first resume, on pull to refresh,
     * and when a pending refresh is consumed.
     */
    public void fetchTabList() {
        AppMethodBeat.i(78174);
        // A zero result shows the toast and sends no request, so no callback will call
        // finishRefresh.
        if (NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            AppMethodBeat.o(78174);
            return;
        }
        api.fetch(new MainApi.TabListRequest(), new AgencyMainFragment$3(this));
        AppMethodBeat.o(78174);
    }

    private void bindViews(View rootView) {
        AppMethodBeat.i(32941);
        // 添加状态栏高度占位
        if (Build.VERSION.SDK_INT >= 21) {
            View layout = rootView.findViewById(R.id.main_top_placeholder);
            // These are RelativeLayout params, so the placeholder's parent must be a
            // RelativeLayout.
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
            layout.setLayoutParams(lp);
        }

        searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_search);//搜索栏是后面悬挂到上面的
        // Hidden at first. The scroll listener shows it once the header item leaves the top.
        searchLayout.setVisibility(View.GONE);
        searchLayout.setOnClickListener(new AgencyMainFragment$4(this));

        scrollToTopButton = (ImageView) rootView.findViewById(R.id.bt_scroll_to_top);
        scrollToTopButton.setOnClickListener(new AgencyMainFragment$5(this));//回顶按钮

        recyclerView = (MainPageRecyclerView) rootView.findViewById(R.id.rv_main_sub);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Using the child fragment manager ties fragments hosted by the adapter to this fragment's
        // lifecycle.
        adapter = new MainFragmentAdapter(getActivity(), layoutManager,getChildFragmentManager());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new AgencyMainFragment$6(this));

        refreshLayout = (PullToRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnPullListener(new AgencyMainFragment$7(this));
        refreshLayout.setEnabled(true);
        AppMethodBeat.o(32941);
    }

    /**
     * After 100 ms this stops the refresh indicator and scrolls the list to the top. It does
     * nothing while refreshLayout is unbound.
     */
    public void finishRefresh() {
        AppMethodBeat.i(78175);
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new AgencyMainFragment$8(this), 100);
        }
        AppMethodBeat.o(78175);
    }

    /**
     * Slides the button out. It becomes GONE only when the animation ends.
     */
    public void hideScrollToTopButton() {
        AppMethodBeat.i(78176);
        if (scrollToTopButton == null) {
            AppMethodBeat.o(78176);
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
        anim.setAnimationListener(new AgencyMainFragment$9(this));
        scrollToTopButton.startAnimation(anim);
        AppMethodBeat.o(78176);
    }

    /**
     * Slides the button in. It becomes VISIBLE only when the animation ends.
     */
    public void showScrollToTopButton() {
        AppMethodBeat.i(78177);
        if (scrollToTopButton == null) {
            AppMethodBeat.o(78177);
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        anim.setAnimationListener(new AgencyMainFragment$10(this));
        scrollToTopButton.startAnimation(anim);
        AppMethodBeat.o(78177);
    }

    /**
     * Position 0 is the "temp_main" header and position 1 is the tab strip. The scroll listener
     * relies on the header being position 0. There is one entry per tab, with tag running 0 to 2
     * and sort running 1 to 3.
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
        adapter.updateData(list);
        AppMethodBeat.o(76476);
    }

    /**
     * Consuming a pending refresh reloads the list and the tabs, and resets the button and search
     * bar to their top-of-list state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(76809);
        super.setUserVisibleHint(isVisibleToUser);
        if (needsRefresh) {
            RxEvents.getInstance().post("dynamic_refresh_agency_main_list", true);
            needsRefresh = false;
            fetchTabList();
            // The flag is true while the button is shown, so here the button is hidden and the
            // flag reset.
            if (buttonHidden) {
                buttonHidden = false;
                hideScrollToTopButton();
            }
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
        // Bound in onCreate and released in onDestroy, so the subscription survives view
        // recreation.
        rxUnbinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
        AppMethodBeat.o(32946);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(32944);
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.AgencyMainFragment");
        super.onResume();
        // Read on every resume. While this is false, the scroll listener never shows the button.
        hasPhoneNumber = PhoneNumberManager.getInstance().isPhoneVerified();
        if (firstResume) {
            handler.postDelayed(new AgencyMainFragment$11(this), 1000);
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
        if (rxUnbinder != null) {
            rxUnbinder.unbind();
        }
        AppMethodBeat.o(76477);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(32942);
        super.onDestroyView();
        // The views and adapter are released, while rootView itself is kept for reuse.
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
}
