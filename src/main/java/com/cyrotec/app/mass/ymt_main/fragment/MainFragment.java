/*
 * Drives the buyer home page: it inflates and caches one root view, shows a placeholder list of
 * banner, horizontal row and tab sections, then asks the server for page config, a banner and a
 * tab list. Results are posted on RxEvents instead of being passed to the adapter here, so
 * subscribers render them. The 200 ms delayed start, pull-to-refresh and setUserVisibleHint with
 * pendingRefresh all run the same config and tab fetches. The config callback ends any running
 * refresh. The scroll-to-top button's state lives in scrollButtonHidden, driven by scroll events
 * and onResume and gated on the user having a phone number.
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
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainFragmentAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.MainDataEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.SubListEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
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
 * Keeps its root view when the view is destroyed and rebinds fields from it, so state held by this
 * instance (isFirstResume, pendingRefresh, the RxEvents binding) outlives any one view.
 */
@PageName(value = "首页-采购商首页")
@PageID(value = "main_fragment")
@NBSInstrumented
public class MainFragment extends YmtPluginFragment {
    @Nullable
    private View rootView; // 根视图缓存
    Context mContext; // 上下文
    MainPageRecyclerView main_sub_vp; // 核心滚动容器
    ImageView bt_scroll_to_top; // 返回顶部按钮
    RelativeLayout rl_main_search; // 顶部搜索栏容器，支持位置跳转
    /**
     * Read again on each onResume. When false, scrolling never shows the scroll-to-top button and
     * resume hides it.
     */
    boolean hasPhoneNumber; // 是否存在手机号
    LinearLayoutManager layoutManager; // RecyclerView 滚动布局管理器
    private MainFragmentAdapter adapter; // 数据 Bean 适配器，实现多布局类型
    PullToRefreshLayoutWithHeaderView swipeRefreshLayout; // 下拉刷新容器
    /**
     * //编译器会在onCreate方法中插入nbs开头的代码
     **/
    public NBSTraceUnit _nbs_trace;
    @Nullable
    private UnBinder rxUnbinder = null; // RxBus 事件解绑器（防内存泄漏）
    /**
     * Consumed by the next setUserVisibleHint call, whatever its argument: that call runs one full
     * refresh and then clears the flag.
     */
    private boolean pendingRefresh = false; // 下次可见时是否刷新
    /**
     * Created at construction, so it posts to the looper of the constructing thread. It runs the
     * 200 ms initial fetch, the 1 s permission prompt and each finishRefresh.
     */
    private Handler handler = new Handler(); // 主线程串行任务分发器
    @Override
    @Nullable
    /**
     * 初始化视图，并延迟请求首页数据
     */
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken on every call, so toasts, animations and network checks use the current activity.
        mContext = this.getActivity();
        // Inflation and listener setup happen once per fragment instance, and later calls reuse
        // rootView.
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            initViews(rootView);
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // adapter is null here only after onDestroyView cleared the fields. The cached
        // RecyclerView still holds the layout manager, adapter and listeners set in initViews, so
        // they are read back instead of rebuilt.
        if (rootView != null && adapter == null) {
            restoreViewRefs(rootView);
        }
        // Resets the list to the placeholder sections on every view creation, including reuse of
        // the cached view.
        populateDefaultData();
        // Each onCreateView schedules one more config and tab fetch, 200 ms later on handler's
        // thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchMainConfig();
                fetchTabList();
            }
        }, 200);
        return rootView;
    }

    /**
     * An instance field, so the location prompt is requested once per fragment object even if its
     * view is recreated.
     */
    private boolean isFirstResume = true;
    /**
     * Becomes true once showScrollToTop has been triggered and false after hideScrollToTop. It is
     * set before the animation runs, so repeated scroll events don't restart it.
     */
    boolean scrollButtonHidden = false;

    /**
     * Re-reads view fields from the cached root without adding listeners again. The casts rely on
     * initViews having installed a LinearLayoutManager and a MainFragmentAdapter.
     */
    private void restoreViewRefs(View view) {
        main_sub_vp = view.findViewById(R.id.rv_main_sub);
        layoutManager = (LinearLayoutManager) main_sub_vp.getLayoutManager();
        adapter = (MainFragmentAdapter) main_sub_vp.getAdapter();
        rl_main_search = view.findViewById(R.id.rl_main_search);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * 请求定位权限
     */
    final void requestLocationPermission() {
        // Only fine location is asked for. All three callbacks are empty, so the outcome of the
        // prompt changes nothing in this class.
        PermissionPluglnUtil.getInstance().setRequestTip("授权飞鸽App位置权限，助您获得当地商机。").setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。").setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}).request(new PermissionPluglnUtil.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Runs only on first inflation and attaches every listener to the view that is then cached.
     */
    private void initViews(View view) {
        View v_placeholder = view.findViewById(R.id.main_top_placeholder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 is MATCH_PARENT for the width, and the height becomes the status bar height, on
            // API 21 and above only.
            v_placeholder.setLayoutParams(new RelativeLayout.LayoutParams(-1, StatusBarUtil.getStatusBarHeight(mContext)));
        }
        bt_scroll_to_top = view.findViewById(R.id.bt_scroll_to_top);
        bt_scroll_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key passed is the anonymous listener's own hashCode(), not the fragment's.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                LocalLog.log(v);
                if (null != main_sub_vp) {
                    main_sub_vp.scrollToPosition(0);
                }
                // The flag is reset before hiding, so the next downward scroll past item 2 can
                // show the button again. Subscribers on scroll_to_top_sub_main are then told with
                // true.
                scrollButtonHidden = false;
                hideScrollToTop();
                RxEvents.getInstance().post("scroll_to_top_sub_main", true);
            }
        });
        rl_main_search = view.findViewById(R.id.rl_main_search);
        rl_main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                LocalLog.log(v);
                StatServiceUtil.trackEvent("shouye_tab", "source", "main");
                // Navigation happens either way: a successful lookup appends lat and lon to the
                // search page URL, and a failed lookup opens the same page without them.
                LocationUtils.getLocation(new LocationUtils.LocationListener() {
                    @Override
                    public void onSuccess(Double lat, Double lon) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false&lat=" + lat + "&lon=" + lon);
                    }

                    @Override
                    public void onFailure(String msg) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=search_process&isAgent=false");
                    }
                });

            }
        });
        //创建主recyclerView
        main_sub_vp = view.findViewById(R.id.rv_main_sub);
        layoutManager = new LinearLayoutManager(getActivity());
        main_sub_vp.setLayoutManager(layoutManager);
        adapter = new MainFragmentAdapter(getActivity(), layoutManager, getChildFragmentManager());
        main_sub_vp.setAdapter(adapter);
        main_sub_vp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the button only when scrolling down (dy > 0) with the first visible index
                // at 2 or more and a phone number present. For example, dy = 40 with first visible
                // position 3 sets the flag and animates in once, and later events skip because the
                // flag is set.
                if (dy > 0 && !scrollButtonHidden && layoutManager.findFirstVisibleItemPosition() >= 2 && hasPhoneNumber) {
                    scrollButtonHidden = true;
                    showScrollToTop();
                } //向上滑动
                // Hides only on an upward scroll (dy < 0) that brings item 0 fully into view. A
                // partly visible first item keeps the button.
                if (dy < 0 && scrollButtonHidden && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) { //向下滑动
                    scrollButtonHidden = false;
                    hideScrollToTop();
                }
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onPulling(View head) {
                // The search bar stays hidden for the whole pull and is shown again in
                // onRefreshed.
                rl_main_search.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCanRefreshing(View head) {

            }

            @Override
            public void onRefreshing(View head) {
                // When getNetType returns 0, no request is made: after 1 s a toast shows and the
                // refresh ends. If no view is attached, the refresh ends at once.
                if (NetUtil.getNetType(mContext) == 0) {
                    if (null != getView()) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YMTToastUtil.showToast(mContext, "请检查网络状况");
                                finishRefresh(null);
                            }
                        }, 1000);
                    } else {
                        finishRefresh(null);
                    }
                } else {
                    // The spinner is stopped later by fetchMainConfig's response or failure
                    // callback, not here.
                    fetchMainConfig();
                    fetchTabList();
                    RxEvents.getInstance().post("dynamic_refresh_main_list", true);
                }
            }

            @Override
            public void onRefreshed() {
                rl_main_search.setVisibility(View.VISIBLE);
            }
        });
        // Deferred until after layout, when rl_main_search has a measured height. Read earlier,
        // getHeight() would return 0.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setOffset(rl_main_search.getHeight());
                }
            }
        });

        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Posts to handler, so the UI work runs on handler's thread whatever thread calls this. The
     * list scrolls to item 0 whenever swipeRefreshLayout exists, even if no refresh was running,
     * so every config response also returns the list to the top.
     */
    public void finishRefresh(String msg) {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != swipeRefreshLayout) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (null != main_sub_vp) {
                            main_sub_vp.scrollToPosition(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds three sections so the page has content before any response: banner, horizontal_item
     * and main_list_tab. The tab section holds two entries, tag 0 with sort 1 and tag 1 with sort
     * 2, and only model_type and these tab fields are set.
     */
    private void populateDefaultData() {
        ArrayList<MainDataEntity> list = new ArrayList<>();
        MainDataEntity entity0 = new MainDataEntity();
        entity0.model_type = "banner";
        list.add(entity0);
        MainDataEntity entity1 = new MainDataEntity();
        entity1.model_type = "horizontal_item";
        list.add(entity1);
        MainDataEntity entity2 = new MainDataEntity();
        entity2.model_type = "main_list_tab";
        entity2.subList = new ArrayList<>();
        SubListEntity subListEntity0 = new SubListEntity();
        subListEntity0.tabName = "推荐";
        subListEntity0.tag = 0;
        subListEntity0.sort = 1;
        entity2.subList.add(subListEntity0);
        SubListEntity subListEntity1 = new SubListEntity();
        subListEntity1.tabName = "附近";
        subListEntity1.tag = 1;
        subListEntity1.sort = 2;
        entity2.subList.add(subListEntity1);
        list.add(entity2);
        // Needs adapter to be non-null, which initViews or restoreViewRefs provides in
        // onCreateView whenever rootView exists.
        adapter.updateData(list);
    }

    /**
     * 隐藏滑动到顶部按钮动画
     */
    public void hideScrollToTop() {
        if (null == bt_scroll_to_top) {
            return;
        }
        // A new Animation is loaded on each call. The button becomes GONE only when the animation
        // ends, so it stays visible while sliding out.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((View) bt_scroll_to_top).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bt_scroll_to_top.startAnimation(animation);
    }

    /**
     * 显示滑动到顶部按钮动画
     */
    public void showScrollToTop() {
        if (null == bt_scroll_to_top) {
            return;
        }
        // VISIBLE is set only when the slide-in ends, so a call while the button is GONE animates
        // a view that is not yet shown.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((View) bt_scroll_to_top).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bt_scroll_to_top.startAnimation(animation);
    }

    /**
     * 获取主页banner数据配置
     */
    final void fetchMainConfig() {
        // With no network, this shows a toast and returns without calling finishRefresh.
        if (NetUtil.getNetType(mContext) == 0) {
            YMTToastUtil.showToast(mContext, "当前无网络链接请检查");
            return;
        }
        // Requests are chained: a config response with a non-empty banner_id triggers fetchBanner,
        // whose nodes are then posted on RxEvents.
        api.fetch(new MainApi.MainConfigRequest(), new APICallback<MainApi.MainConfigResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleConfigResponse(request, (MainApi.MainConfigResponse) response);
            }

            public void handleConfigResponse(IAPIRequest request, MainApi.MainConfigResponse mainConfigResponse) {
                Log.d("gtygty", "请求confi数据成功");
                // An empty or missing banner_id skips the banner request. A pull-to-refresh is
                // ended by this request in every case.
                finishRefresh(null);
                if (null == mainConfigResponse || null == mainConfigResponse.data || TextUtils.isEmpty(mainConfigResponse.data.banner_id)) {
                    return;
                }
                fetchBanner(mainConfigResponse.data.banner_id);
            }

            @Override
            public void failedResponse(int code, String resultJSON, Header[] headers) {
                // A failure also ends any running pull-to-refresh, after the parent callback's own
                // handling.
                super.failedResponse(code, resultJSON, headers);
                finishRefresh(null);
            }
        });

    }

    /**
     * 按配置中的 banner id 获取顶部banner数据
     * @param key banner id
     */
    final void fetchBanner(String key) {
        Log.d("gtygty", "顶部banner  发起请求");
        if (NetUtil.getNetType(mContext) == 0) {
            YMTToastUtil.showToast(mContext, "当前无网络链接请检查");
            return;
        }
        // The banner id is appended to the path. For example, key 12 requests
        // /crm-service/api/page/guide/category/12.
        api.fetch(new MainApi.MainBannerRequest(), "/crm-service/api/page/guide/category/" + key, new APICallback<MainApi.MainBannerResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleBannerResponse(request, (MainApi.MainBannerResponse) response);
            }

            public void handleBannerResponse(IAPIRequest request, MainApi.MainBannerResponse mainBannerResponse) {
                Log.d("gtygty", "顶部banner请求成功");
                // A missing body, null nodes or an empty node list posts nothing.
                if (null == mainBannerResponse || null == mainBannerResponse.data) {
                    return;
                }
                if (null == mainBannerResponse.data.nodes || mainBannerResponse.data.nodes.isEmpty()) {
                    return;
                };
                // Sent with post, while tab data is sent with postSticky.
                RxEvents.getInstance().post("dynamic_main_banner_data", mainBannerResponse.data.nodes);
            }

            @Override
            public void failedResponse(int code, String resultJSON, Header[] headers) {
                super.failedResponse(code, resultJSON, headers);
            }
        });
    }

    /**
     * 获取主页标签列表数据
     */
    public void fetchTabList() {
        Log.d("gtygty", "推荐品类  发起请求");
        if (NetUtil.getNetType(mContext) == 0) {
            YMTToastUtil.showToast(mContext, "当前无网络链接请检查");
            return;
        }
        // Unlike fetchMainConfig, neither callback here ends a pull-to-refresh.
        api.fetch(new MainApi.TabListRequest(), new APICallback<MainApi.TabListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleTabListResponse(request, (MainApi.TabListResponse) response);
            }

            public void handleTabListResponse(IAPIRequest request, MainApi.TabListResponse tabListResponse) {
                Log.d("gtygty", "推荐品类请求成功");
                // A null response, null data or an empty list posts nothing.
                if (null == tabListResponse || null == tabListResponse.data || tabListResponse.data.isEmpty()) {
                    return;
                }
                RxEvents.getInstance().postSticky("dynamic_tab_list_data", tabListResponse.data);
            }

            @Override
            public void failedResponse(int code, String resultJSON, Header[] headers) {
                super.failedResponse(code, resultJSON, headers);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so a number added elsewhere takes effect when the page comes back.
        hasPhoneNumber = PhoneNumberManager.getInstance().hasPhoneNumber();
        // Applies the scroll rule at once, so a list already past item 2 shows the button without
        // waiting for a scroll. A null layoutManager skips this.
        if (hasPhoneNumber && null != layoutManager && !scrollButtonHidden && layoutManager.findFirstVisibleItemPosition() >= 2) {
            scrollButtonHidden = true;
            showScrollToTop();
        }
        // Without a phone number, the flag is reset and the hide animation runs even if the button
        // was already gone.
        if (!hasPhoneNumber) {
            scrollButtonHidden = false;
            hideScrollToTop();
        }
        if (isFirstResume) { //第一次显示时弹窗
            // The location prompt is delayed 1 s and is asked only on the first resume of this
            // instance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLocationPermission();
                }
            }, 1000);
            isFirstResume = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser is not checked, so a pending refresh runs on the next call whether the
        // page is becoming visible or hidden.
        if (pendingRefresh) {
            fetchMainConfig();
            fetchTabList();
            RxEvents.getInstance().post("dynamic_refresh_main_list", true);
            pendingRefresh = false;
        }
    }

    public void setPendingRefresh(boolean isRefresh) {
        this.pendingRefresh = isRefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rl_main_search = null;
        main_sub_vp = null;
        layoutManager = null;
        adapter = null;
        swipeRefreshLayout = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the RxEvents binding, so the binding
        // falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Pairs with unbind in onDestroy, so events reach this instance across view recreation.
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
        // Reports the pause together with whether the fragment is visible, before the parent
        // handles onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Brackets super.onStart with session start and end calls under this class name.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainFragment");
    }
}
