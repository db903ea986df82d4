/*
 * Runs the buyer home page: onCreateView inflates the layout once per view lifetime and wires the
 * top search bar, the scroll-to-top button, the recycler list and pull-to-refresh, then seeds the
 * adapter with a placeholder header row and a two-tab row. Three network loaders fill views that
 * live inside the adapter's header view (config then banner, the two-horizontal recommendation,
 * and the tab list), and bindAdapterViews binds those views lazily. The loads fire on the first
 * resume, on pull-to-refresh, and on setUserVisibleHint after setNeedRefresh(true). The flags
 * scrollTopShown and searchLayoutShown are shared by the scroll listener, onResume,
 * setUserVisibleHint and the button click, and onDestroyView resets them. initViews must create
 * the adapter before loadMainTabs calls adapter.updateData.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainFragmentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainDataEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SubListEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.HorizontalListView;
import com.cyrotec.app.mass.ymt_main.view.MainPageBannerView;
import com.cyrotec.app.mass.ymt_main.view.MainPageRecyclerView;
import com.cyrotec.app.mass.ymt_main.view.TwoHoriRecView;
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
 * the logic code of fragment of main page
 */

@NBSInstrumented
@PageID("main_fragment")
@PageName("首页-采购商首页")
public class MainFragmentV2 extends YmtPluginFragment {
    /**
     * Inflated root kept across onCreateView calls while non-null; a cached root is detached from
     * its old parent before it is returned.
     */
    private View rootView;
    /**
     * Search bar overlaid at the top of the fragment; it starts GONE and the scroll listener shows
     * it once list position 0 has scrolled off.
     */
    RelativeLayout searchLayout;
    /**
     * Search bar inside the adapter's header view; it gets the same click handling as
     * searchLayout.
     */
    private RelativeLayout adapterSearchLayout;
    ImageView scrollToTopButton;
    MainPageRecyclerView subRecyclerView;
    LinearLayoutManager layoutManager;
    private MainFragmentAdapter adapter;
    /**
     * productListView, twoHoriRecView and bannerView come from adapter.tempMainView; each stays
     * null until bindAdapterViews finds that view, so each loader binds on demand.
     */
    HorizontalListView productListView;
    TwoHoriRecView twoHoriRecView;
    MainPageBannerView bannerView;
    PullToRefreshLayoutWithHeaderView refreshLayout;
    @Nullable
    Context activity;
    /**
     * Re-read on every onResume; the scroll-to-top button is only shown while this is true.
     */
    boolean phoneBound;

    @Nullable
    private UnBinder rxUnbinder = null;
    /**
     * One-shot flag, consumed and cleared by the next setUserVisibleHint call.
     */
    private boolean needRefresh = false;
    /**
     * Runs finishRefresh work and the delayed permission request on the thread that created the
     * fragment.
     */
    private Handler handler = new Handler();
    private boolean firstResume = true;

    /**
     * These flags make the scroll listener act once per transition instead of on every scroll
     * event; both must be kept in step with the real visibility.
     */
    boolean scrollTopShown = false;
    boolean searchLayoutShown = false;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with fragmentOnCreateViewEnd just before the return, so every path between them
        // is timed as view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2", container);
        // Assigned before initViews runs, because initViews needs it for the status bar height.
        activity = this.getActivity();
        // onDestroyView clears rootView, so a re-created view is inflated again. If inflater is
        // null, nothing is inflated and null is returned.
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_main_v2, container, false);
            initViews(rootView);
        } else if (rootView != null){
            // A view that still has a parent cannot be attached again by the new container, so the
            // cached root is removed from the parent first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every onCreateView and replaces the adapter data with the two fixed rows through
        // adapter.updateData.
        loadMainTabs();

        // Binds the header views only if the adapter has already built tempMainView; otherwise the
        // loaders call bindAdapterViews again when their data arrives.
        bindAdapterViews();

        View view = rootView;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2");
            return view;
    }

    // 申请定位权限
    final void requestLocationPermission() {
        // Configures the shared permission helper's tips and asks for fine location; all three
        // callbacks are empty, so nothing here acts on the outcome.
        PermissionPluglnUtil.getInstance().setRequestTip("授权飞鸽App位置权限，助您获得当地商机。")
                .setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")
                .setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDeniedForever() {

                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    /*
        查找并初始化控件
     */
    private void initViews(View view) {
        //状态栏透明后，伪造一块填充view
        View tempTopView = view.findViewById(R.id.main_top_placeholder);
        // The placeholder takes the status bar height only on API 21 and later; below that it
        // keeps its size from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tempTopView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity)));
        }
        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_main_search);
        searchLayout.setVisibility(View.GONE);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hashCode() here belongs to the anonymous listener, so the double-click guard is
                // keyed by this listener's identity.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                LocalLog.log(v);
                StatServiceUtil.trackEvent("shouye_tab", "source", "main");

                // On success the coordinates are appended to the search link, e.g. lat 30.5 and
                // lon 114.3 give "...&isAgent=false&lat=30.5&lon=114.3"; on failure the same link
                // is opened without them.
                LocationUtils.getLocation(new LocationUtils.LocationListener() {
                    @Override
                    public void onSuccess(Double lat, Double lon) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false&lat=" + lat + "&lon=" + lon);
                    }

                    @Override
                    public void onFailure(String info) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false");
                    }
                });
            }
        });
        scrollToTopButton = (ImageView) view.findViewById(R.id.bt_scroll_to_top);
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                LocalLog.log(v);
                // Returns the list to position 0 and resets the tab background; the flags and the
                // overlay are then reset to the top-of-list state.
                if (subRecyclerView != null) {
                    subRecyclerView.scrollToPosition(0);
                    subRecyclerView.setTabBackground(false);
                }
                scrollTopShown = false;
                hideScrollToTopButton();
                if(searchLayout!=null){
                    searchLayout.setVisibility(View.GONE);
                    searchLayoutShown = false;
                }
                // Posts "scroll_to_top_sub_main" with true to any bound RxEvents subscriber.
                RxEvents.getInstance().post("scroll_to_top_sub_main", true);
            }
        });

        // Creates the adapter and layout manager that loadMainTabs and the scroll listener depend
        // on.
        initRecyclerView(view);

    }

    final void bindAdapterViews() {
        // Both checks are needed because tempMainView exists only after the adapter has built the
        // header row.
        if (adapter != null && adapter.tempMainView != null) {
            adapterSearchLayout = adapter.tempMainView.getRl_main_search();
            adapterSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    LocalLog.log(v);
                    StatServiceUtil.trackEvent("shouye_tab", "source", "main");

                    LocationUtils.getLocation(new LocationUtils.LocationListener() {
                        @Override
                        public void onSuccess(Double lat, Double lon) {
                            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false&lat=" + lat + "&lon=" + lon);
                        }

                        @Override
                        public void onFailure(String info) {
                            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false");
                        }
                    });
                }
            });
            productListView = adapter.tempMainView.getMain_hori_product();
            // Marks the product list with isAgent false, the same value used in the search link.
            productListView.setIsAgent(false);
            bannerView = adapter.tempMainView.getMain_banner();
            bannerView.setVisibility(View.VISIBLE);

            twoHoriRecView = adapter.tempMainView.getMain_two_hori_rec();
            twoHoriRecView.setVisibility(View.VISIBLE);
        }
    }

    // 初始化列表与下拉刷新
    private void initRecyclerView(View view) {
        subRecyclerView = (MainPageRecyclerView) view.findViewById(R.id.rv_main_sub);

        layoutManager = new LinearLayoutManager(getActivity());
        subRecyclerView.setLayoutManager(layoutManager);

        // The child fragment manager is passed so that fragments hosted by adapter rows belong to
        // this fragment.
        adapter = new MainFragmentAdapter(getActivity(), layoutManager, getChildFragmentManager());

        subRecyclerView.setAdapter(adapter);
        // 滑动时切换回到顶部按钮与顶部搜索框的显示
        subRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the button when scrolling down with position 0 off screen, e.g. dy 12,
                // first visible 1, flag false and phoneBound true: the button shows and the flag
                // blocks repeats on later events.
                if (dy > 0 && !scrollTopShown && layoutManager.findFirstVisibleItemPosition() >= 1) {
                    if (phoneBound) {
                        scrollTopShown = true;
                        showScrollToTopButton();
                    }
                }
                // The search overlay does not depend on phoneBound, so it appears past the header
                // even for users without a bound phone.
                if (dy > 0 && !searchLayoutShown && layoutManager.findFirstVisibleItemPosition() >= 1) {
                    if (searchLayout != null) {
                        searchLayout.setVisibility(View.VISIBLE);
                        searchLayoutShown = true;
                    }
                }
                // The button hides only when position 0 is completely visible again, while the
                // overlay below hides as soon as any part of position 0 shows; scrolling up with
                // the header half visible hides the overlay but keeps the button.
                if (dy < 0 && scrollTopShown && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollTopShown = false;
                    hideScrollToTopButton();
                }
                if (dy < 0 && searchLayoutShown && layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (searchLayout != null) {
                        searchLayout.setVisibility(View.GONE);
                        searchLayoutShown = false;
                    }
                }
            }
        });

        // 这是初始化下拉刷新区域
        refreshLayout = (PullToRefreshLayoutWithHeaderView) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {

            @Override
            public void onPulling(View view) {

            }

            @Override
            public void onCanRefreshing(View view) {

            }

            @Override
            public void onRefreshing(View view) {
                // A network type of 0 counts as offline; the toast and finishRefresh wait 1000 ms
                // so the indicator is seen, and run at once if the view is gone.
                if (NetUtil.getNetworkType(activity) == 0) {
                    if(getView() != null) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YMTToastUtil.showToast(activity, "请检查网络状况");
                                finishRefresh();
                            }
                        }, 1000);
                    }else{
                        finishRefresh();
                    }
                } else {
                    // Online, the refresh indicator is cleared only from loadMainConfig's
                    // callbacks, on success or failure.
                    loadMainConfig();
                    // loadTabList and loadTwoHoriRec do not touch the refresh indicator.
                    loadTabList();
                    loadTwoHoriRec();
                    // Tells subscribed list pages to reload along with the header data.
                    RxEvents.getInstance().post("dynamic_refresh_main_list", true);
                }
            }

            @Override
            public void onRefreshed() {

            }
        });
        refreshLayout.setEnabled(true);
    }

    // 结束下拉刷新，并将列表滚动到第一个位置
    public void finishRefresh() {
        // Posting defers the work to the handler's thread; refreshLayout is checked when the
        // runnable runs because onDestroyView may have cleared it by then.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // The list returns to the top after every finished refresh, on success or
                        // failure.
                        if (subRecyclerView != null)
                            subRecyclerView.scrollToPosition(0);
                    }
                }
            });
        }
    }

    // 创建各类数据头
    private void loadMainTabs() {
        // Builds two rows: position 0 "temp_main" and position 1 "main_list_tab", which holds tabs
        // 推荐 (tag 0, sort 1) and 附近 (tag 1, sort 2); the scroll listener's position 1 threshold
        // depends on this order.
        ArrayList<MainDataEntity> tempModel = new ArrayList<>();
        MainDataEntity tempMain = new MainDataEntity();
        tempMain.model_type = "temp_main";
        tempModel.add(tempMain);

        MainDataEntity tabListEntity = new MainDataEntity();
        tabListEntity.model_type = "main_list_tab";
        tabListEntity.subList = new ArrayList<>();
        SubListEntity tempEntity = new SubListEntity();
        tempEntity.tabName = "推荐";
        tempEntity.tag = 0;
        tempEntity.sort = 1;
        tabListEntity.subList.add(tempEntity);
        SubListEntity tempEntity2 = new SubListEntity();
        tempEntity2.tabName = "附近";
        tempEntity2.tag = 1;
        tempEntity2.sort = 2;
        tabListEntity.subList.add(tempEntity2);
        tempModel.add(tabListEntity);
        adapter.updateData(tempModel);

    }

    // 隐藏回到顶部的button
    public void hideScrollToTopButton() {
        // Returns early if initViews has not run.
        if (scrollToTopButton == null) return;
        // The button becomes GONE only when the slide-out ends, so it stays drawn during the
        // animation.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollToTopButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scrollToTopButton.startAnimation(anim);
    }
    // 显示回到顶部的button
    public void showScrollToTopButton() {
        if (scrollToTopButton == null) return;
        // VISIBLE is set in onAnimationEnd of the slide-in.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scrollToTopButton.startAnimation(anim);
    }

    // 顶部的那个页面
    final void loadTwoHoriRec() {
        // Skips silently when offline, while loadMainConfig and loadTabList show a toast.
        if (NetUtil.getNetworkType(activity) == 0) return;
        api.fetch(new MainApi.TwoHoriRecRequest(), new APICallback<MainApi.TwoHoriRecResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, MainApi.TwoHoriRecResponse response) {
                Log.d("mainpage", "请求活动id");
                if (response == null) return;
                if (response.data == null) return;
                //控件尚未绑定时先绑定adapter中的控件
                if (twoHoriRecView == null) {
                    bindAdapterViews();
                }

                if (twoHoriRecView != null) {
                    // Only home_id is passed; twoHoriRecView loads its content from it.
                    twoHoriRecView.getData(response.data.home_id);
                }
            }

            @Override
            public void failedResponse(int statusCode, String errorReason, Header[] headers) {
                super.failedResponse(statusCode, errorReason, headers);
            }
        });
    }


    // 主页配置
    final void loadMainConfig() {
        if (NetUtil.getNetworkType(activity) == 0) {
            YMTToastUtil.showToast(activity, "当前无网络链接请检查");
            return;
        }
        api.fetch(new MainApi.MainConfigRequest(), new APICallback<MainApi.MainConfigResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, MainApi.MainConfigResponse response) {
                Log.d("mainpage", "请求banner confi数据成功");
                // Called before the data checks so the refresh indicator clears even when the
                // response is null or empty.
                finishRefresh();
                if (response == null) return;
                if (response.data == null) return;

                // The banner request depends on a non-empty banner_id.
                if (!TextUtils.isEmpty(response.data.banner_id)) {
                    // The banner request is chained after the config and is reached only through
                    // this callback.
                    loadMainBanner(response.data.banner_id);
                }
            }


            @Override
            public void failedResponse(int statusCode, String errorReason, Header[] headers) {
                super.failedResponse(statusCode, errorReason, headers);
                finishRefresh();
            }
        });
    }

    // 顶部banner
    private void loadMainBanner(String nodeID) {
        if (NetUtil.getNetworkType(activity) == 0) {
            YMTToastUtil.showToast(activity, "当前无网络链接请检查");
            return;
        }
        // The request path is the category prefix plus nodeID, e.g. banner_id "12" gives
        // "/crm-service/api/page/guide/category/12".
        api.fetch(new MainApi.MainBannerRequest(), "/crm-service/api/page/guide/category/" + nodeID, new APICallback<MainApi.MainBannerResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, MainApi.MainBannerResponse response) {
                Log.d("mainpage", "顶部banner 数据");
                if (response == null) return;
                if (response.data == null) return;
                // A null or empty node list leaves the banner unchanged.
                if (response.data.nodes == null || response.data.nodes.isEmpty()) return;
                if (bannerView == null) {
                    bindAdapterViews();
                }
                if (bannerView != null) {
                    bannerView.getDynamicData(response.data.nodes);
                }
            }

            @Override
            public void failedResponse(int statusCode, String errorReason, Header[] headers) {
                super.failedResponse(statusCode, errorReason, headers);
            }
        });

    }

    public void loadTabList() {
        if (NetUtil.getNetworkType(activity) == 0) {
            YMTToastUtil.showToast(activity, "当前无网络链接请检查");
            return;
        }
        api.fetch(new MainApi.TabListRequest(), new APICallback<MainApi.TabListResponse>() {
            @Override
            public void completedResponse(IAPIRequest apiRequest, MainApi.TabListResponse response) {
                Log.d("mainpage", "推荐品类请求成功");
                // response.data goes unchanged to setData.
                if (response == null) return;

                if (productListView == null) {
                    bindAdapterViews();
                }
                if (productListView != null) {
                    productListView.setData(response.data);
                }
            }

            @Override
            public void failedResponse(int statusCode, String errorReason, Header[] headers) {
                super.failedResponse(statusCode, errorReason, headers);

            }
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2");
        super.onResume();
        // Read on each resume because the bound state can change while the page is away.
        phoneBound = PhoneNumberManager.getInstance().isPhoneBound();

        // After returning with the list past its header, restores the button (only if phoneBound)
        // and the overlay; the flags prevent a second show.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() >= 1) {
            if (phoneBound && !scrollTopShown) {
                scrollTopShown = true;
                showScrollToTopButton();
            }
            if (!searchLayoutShown && searchLayout != null) {
                searchLayoutShown = true;
                searchLayout.setVisibility(View.VISIBLE);
            }
        }
        // Without a bound phone, the flag is cleared and the hide animation runs.
        if (!phoneBound) {
            scrollTopShown = false;
            hideScrollToTopButton();
        }
        //首次加载出来的时候，申请定位权限
        if (firstResume) {
            // The permission request waits 1000 ms on the handler; firstResume is not reset in
            // onDestroyView, so this block and the three loads below run once per fragment
            // instance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLocationPermission();
                }
            }, 1000);
            firstResume = false;

            loadMainConfig();
            loadTwoHoriRec();
            loadTabList();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on any hint change, visible or not, while the flag is set; clearing it limits each
        // setNeedRefresh(true) to one reload and one reset of the button and overlay.
        if (needRefresh) {
            loadMainConfig();
            loadTwoHoriRec();
            loadTabList();
            RxEvents.getInstance().post("dynamic_refresh_main_list", true);
            needRefresh = false;
            if(scrollTopShown){
                scrollTopShown = false;
                hideScrollToTopButton();
            }
            if(searchLayoutShown && searchLayout !=null){
                searchLayoutShown = false;
                searchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Arms the reload that the next setUserVisibleHint performs.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are cleared here so that onCreateView inflates a fresh root; the loaders and
        // scroll handlers check views and adapter for null.
        rootView = null;
        productListView = null;
        bannerView = null;
        twoHoriRecView = null;
        // The flags restart false to match the hidden state of a newly inflated button and
        // overlay.
        scrollTopShown = false;
        searchLayoutShown = false;
        adapterSearchLayout = null;
        subRecyclerView = null;
        layoutManager = null;
        adapter = null;
        refreshLayout = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers this fragment with RxEvents; it is unbound in onDestroy rather than
        // onDestroyView, so the subscription lasts through view recreation.
        rxUnbinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxUnbinder != null) {
            rxUnbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        // Reports the pause together with the fragment's current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragmentV2");
    }

    /**
     * Public NBSTraceUnit field; no method in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

}
