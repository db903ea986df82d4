/*
 * Shows a paged feed of circle posts in a RecyclerView, with pull-to-refresh, load-more when the
 * bottom is reached, and autoplay of fully visible video cards. Three loaders (a cache-first Rx
 * request and two callback requests) share the isLoading lock and the pageIndex/hasMore paging
 * state. All three end in handleResponse, which rebuilds or extends dataList, toggles the empty
 * and recommend-follow panels, advances the page and releases the lock. Follow add and remove
 * events arrive through the bus binding registered in onCreate and released in onDestroy. View
 * references are dropped in onDestroyView, so code that touches views null-checks them first.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.adapter.BusinessCircleRecyclerViewAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.UserBusinessCircleListRequest;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.UserBusinessCircleListResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.insertNewCollectRequest;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi.insertNewCollectResponse;
import com.cyrotec.app.mass.ymt_main.feedView.BCNormalView;
import com.cyrotec.app.mass.ymt_main.feedView.BCShieldFollowPopView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleMiddlePicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleTopLineAdView;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShieldFollowLinstener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.PublishActionEntity;
import com.cyrotec.app.plugin.common.entity.QaInfoEntity;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.fragment.DynamicSuperFragmentV2;
import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView.OnPullListener;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView.OnRefreshListener;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageID("sub_dynamic_list")
@PageName("动态列表")
public class DynamicListNewFragment extends DynamicSuperFragmentV2 implements OnClickListener, BuyHotListener, OnImageVideoClickListener, OnShieldFollowLinstener, OnShowShieldFollowPopLinstener, OnRefreshListener {

    public static final String ACTION_REFRESH_RED = "com.cyrotec.app.mass.ymt_main_REFRESH_RED";
    public static final String ACTION_REFRESH_CHANNEL_RED = "com.cyrotec.app.mass.ymt_main_REFRESH_CHANNEL_RED";
    /**
     * Posted on the bus with the tab type after a first-page load, as the key for clearing that
     * channel's red dot.
     */
    public static final String ACTION_CANCEL_RED = "com.cyrotec.app.mass.ymt_main_CANCEL_RED";
    BusinessCircleRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and 500 ms after each
     * load. The load-more check compares it with the adapter's item count.
     */
    int lastVisiblePosition;

    //recommend follow
    private RelativeLayout recommendFollowAllLayout;//空状态模块：推荐关注列表
    private RelativeLayout recommendFollowBottomLayout;//底部模块：推荐关注列表
    TextView followAllButton;//关注所有官方推荐
    private TextView followCountText;//已关注人数提示
    private List<FollowCustomerInfoEntity> recommendFollowList; //推荐关注列表
    /**
     * Its stag is sent along with a batch follow, with "" used when it is absent.
     */
    private UserBusinessCircleEntity recommendFollowEntity; //推荐关注列表
    /**
     * Reset to 0 whenever a first page shows the recommend panel, and otherwise changed only by
     * onFollowAdded and onFollowRemoved, which never take it below 0.
     */
    private int followedCount; //记录用户在推荐列表已关注的人数

    /**
     * Loaders clear and refill this list in place and then notify the adapter, which was handed
     * the list in initView.
     */
    List<UserBusinessCircleEntity> dataList = new ArrayList<>();
    SwipeRefreshLayoutWithHeaderView refreshLayout;
    TextView noticeTextView;
    private long userId;
    int firstLoadPosition;
    private String url;
    /**
     * Argument keys shared by createArguments, setArguments and initData.
     */
    private static String urlKey = "url";

    /**
     * Index of the next page to request. The cache path first sets it to the page being loaded,
     * and every successful merge then increments it, so after page 0 loads it is 1.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Holds the first visible adapter position minus one, so it is -1 while the top row is
     * visible; the idle-scroll rebind clamps it back to 0.
     */
    int firstVisiblePosition = 0;
    /**
     * Row count from firstLoadPosition to lastVisiblePosition inclusive, used as the number of
     * layout children scanned for video players.
     */
    int visibleItemCount;
    String fragmentType;
    /**
     * Held only between starting a batch follow and the moment its callback fires.
     */
    Subscription batchFollowSubscription;
    public static String fragmentTypeKey = "fragment_type";

    public NBSTraceUnit traceUnit;
    private Handler handler;
    private FragmentLifestyleListener lifestyleListener;
    public View qaInfoHeaderView;
    /**
     * Single-request lock. Every fetch method returns early while it is set; it is cleared on an
     * error status, on a thrown error in the cache path, and at the end of the shared merge.
     */
    boolean isLoading = false;
    /**
     * Set from the response's next flag, where 1 means more pages exist; load-more and the footer
     * are enabled only while it is true.
     */
    boolean hasMore = true;
    private UnBinder unBinder;
    private GifView gifView;
    private LinearLayout emptyViewLayout;
    public static final String EVENT_REFRESH_KEY = "event_refresh";
    private PublishActionEntity publishAction;//发布入口
    private PublishActionEntity hotSpotAction;//购买热点
    private View rootView;
    /**
     * Like refreshType and loadMoreType below, passed only as the "function" value of the tracking
     * event, so reports can tell cache loads, pull refreshes and load-more apart.
     */
    private String loadType = "load";
    String refreshType = "refresh";
    String loadMoreType = "load_more";
    /**
     * Banner header built from top_action. It is created once and kept across refreshes until a
     * response that is not a load-more arrives with an empty top_action.
     */
    private View topActionHeaderView = null;

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before dispatch; the exit call is paired with the enter
        // call on both return paths.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        switch (v.getId()) {
            case R.id.rl_recommend_follow_bottom:
                // Reloads from page 0 only after the user has followed at least one recommended
                // user. The progress dialog shown here is dismissed in the merge step, or at once
                // if no request starts.
                if (followedCount > 0) {
                    if (getContext() != null)
                        ((YmtPluginActivity) getContext()).showProgressDialog();
                    // Resetting both paging fields makes the merge clear dataList and lets
                    // load-more resume afterwards.
                    pageIndex = 0;
                    hasMore = true;
                    fetchListRemote(pageIndex, pageSize, false, refreshType, fragmentType);
                    if (!isLoading && getContext() != null)
                        ((YmtPluginActivity) getContext()).dismissProgressDialog();
                }
                break;

            case R.id.tv_follow_all://关注所有官方推荐的用户
                batchFollowRecommended();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        // The UnBinder is released in onDestroy, so follow events keep arriving while only the
        // view is torn down; the handlers then find their view fields null and skip those updates.
        unBinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment", container);


        // The inflated root is cached across view recreations. On reuse it is first detached from
        // its previous parent, because Android refuses to add a view that already has one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_fragment_dynamic_list, container, false);
            initData();
            initView(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // The listener is told once the root exists, whether it was freshly inflated or reused.
        if (lifestyleListener != null) {
            lifestyleListener.onViewCreated();
        }
        View finalView = rootView;

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment");

        return finalView;
    }

    /**
     * 重新加载当前列表（先查缓存）
     */
    public void reloadData() {
        // Cache-first reload of page 0. The pageIndex field is left as it is here; the cache path
        // sets it to 0 when its response arrives.
        fetchListCached(0, pageSize, false, loadType, fragmentType == null ? "" : fragmentType, "");
    }

    public void reloadWithSource(String source) {
        // Network reload of page 0 through fetchListWithCallback. A source of "hand" lets an empty
        // first-page notice show the update toast on main_ tabs.
        fetchListWithCallback(0, pageSize, false, loadType, fragmentType == null ? "" : fragmentType, source);
    }

    /**
     * 回到顶部并刷新列表
     */
    public void refreshListForRedDot() {
        StatServiceUtil.trackEvent("click_refresh", "function", fragmentType == null ? "" : fragmentType);

        // Scrolls only when rows exist, then reloads with an empty source, so no update toast
        // appears.
        if (recyclerView != null && dataList != null && dataList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        reloadWithSource("");
    }

    public void initView(View rootView) {
        initData();
        refreshLayout = rootView.findViewById(R.id.srlwhv_user_business_list_refrensh);
        recyclerView = rootView.findViewById(R.id.lv_user_business_list);
        refreshLayout.setOnRefreshListener(this);

        ((TextView) rootView.findViewById(R.id.tv_empty_view))
                .setText(Html.fromHtml("正在加载最新动态"));
        // Loading panel stays visible until the first successful response hides it.
        emptyViewLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
        gifView = (GifView) rootView.findViewById(R.id.gif_view);
        gifView.setGifResource(R.raw.load);

        // The layout manager and the adapter are built with the app's current activity, not with
        // this fragment's context.
        layoutManager = new LinearLayoutManager(BaseYMTApp.getApp().getCurrentActivity());
        recyclerView.setHasFixedSize(true);// 设置item视图大小固定
        recyclerView.setLayoutManager(layoutManager);// 设置recycler view 布局
        // bc_comment_input is an inherited field set through setBc_comment_input. When it is
        // present, the adapter receives it as an extra argument.
        if (bc_comment_input == null) {
            adapter = new BusinessCircleRecyclerViewAdapter(BaseYMTApp.getApp().getCurrentActivity(), layoutManager, (fragmentType != null ? fragmentType : ""), isShowOperateLabels());
        } else {
            adapter = new BusinessCircleRecyclerViewAdapter(BaseYMTApp.getApp().getCurrentActivity(), layoutManager, (fragmentType != null ? fragmentType : ""), bc_comment_input, isShowOperateLabels());
        }
        adapter.setBuyHotListener(this);
        adapter.setShieldFollowPopListener(this);
        adapter.setImageVideoClickListener(this);

        recyclerView.setAdapter(adapter);
        // The list is handed to the adapter once; later loads mutate it in place.
        adapter.updateData(dataList);

        // The footer stays off until the user first scrolls down while more pages exist.
        adapter.setFooterViewEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a request is in flight, nothing here runs: no load-more, no rebinding and
                // no autoplay.
                if (isLoading) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断滚动状态
                    // The bottom counts as reached when the last visible position is the adapter's
                    // final index. For example, with 21 items and lastVisiblePosition 20, 20 + 1
                    // == 21 requests the next page. Because more than one item is required, a
                    // single-item adapter never triggers it.
                    if (hasMore && adapter != null && adapter.getItemCount() > 1 && (lastVisiblePosition + 1) == adapter.getItemCount()) {// 判断是否滚动到底部并且是向下滚动
                        adapter.setPendingRefresh(false);
                        // Requests the page held in pageIndex, which the previous merge already
                        // advanced.
                        fetchListRemote(pageIndex, pageSize, true, loadMoreType, fragmentType == null ? "" : fragmentType);
                    }
                    if (firstVisiblePosition < 0) {
                        firstVisiblePosition = 0;
                    }
                    if (DynamicListNewFragment.this.recyclerView != null) {
                        // Rebinds normal cards whose frames are tagged "normal" plus an index, for
                        // indexes from firstVisiblePosition up to but not including
                        // lastVisiblePosition. For example, visible rows 3..8 give
                        // firstVisiblePosition 2, and the loop visits 2 through 7. Tags that are
                        // not found, or frames that are hidden, are skipped.
                        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
                            AdvertFrameLayout advertFrameLayout = (AdvertFrameLayout) DynamicListNewFragment.this.recyclerView.findViewWithTag("normal" + i);
                            if (advertFrameLayout != null && advertFrameLayout.getVisibility() == View.VISIBLE) {
                                BCNormalView bcNormalView = advertFrameLayout.findViewWithTag("child");
                                // The size check keeps the index inside dataList when tag indexes
                                // run past the data.
                                if (bcNormalView != null && bcNormalView.getVisibility() == View.VISIBLE && dataList.size() > i) {
                                    bcNormalView.setUpView(dataList.get(i), dataList.get(i).getStag(), fragmentType == null ? "" : fragmentType);
                                }
                            }
                        }
                    }
                    // Autoplay runs only once scrolling settles, since onScrolled pauses and
                    // releases players while moving.
                    autoPlayVideo();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null) {
                    return;
                }
                // Recomputed on every scroll. For example, first 5 and last 9 give
                // firstVisiblePosition 4, firstLoadPosition 5 and visibleItemCount 5.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1;
                firstLoadPosition = firstVisiblePosition + 1;
                visibleItemCount = lastVisiblePosition - firstLoadPosition + 1;

                // Only a downward scroll enables the footer, and only while more pages exist.
                if (dy > 0 && hasMore && adapter != null) {
                    adapter.setFooterViewEnabled(true);
                }

                if (dy > 0) {
                    // Any downward scroll posts the hide-more-channel event with an empty payload.
                    RxEvents.getInstance().post(UserCenterConstants.ACTION_HIDE_MORE_CHANNEL, "");
                }

                if (DynamicListNewFragment.this.recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = DynamicListNewFragment.this.recyclerView.getLayoutManager();

                    // While scrolling, the player in each of the first visibleItemCount layout
                    // children is paused. These are child indexes, not adapter positions. Only
                    // cards whose "child"-tagged view is a top-line ad view or a middle-picture
                    // view are checked for a player.
                    for (int i = 0; i < visibleItemCount; i++) {
                        AbstractPlayer abstractVideoPlayer = null;
                        if (layoutManager != null && layoutManager.getChildAt(i) != null && (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView || layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                            if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                                BusinessCircleTopLineAdView businessCircleTopLineAdView = layoutManager.getChildAt(i).findViewWithTag("child");
                                abstractVideoPlayer = businessCircleTopLineAdView.videoPlayer;
                            } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                                BusinessCircleMiddlePicView businessCircleMiddlePicView = layoutManager.getChildAt(i).findViewWithTag("child");
                                abstractVideoPlayer = businessCircleMiddlePicView.videoPlayer;
                            }
                            if (abstractVideoPlayer != null) {
                                abstractVideoPlayer.pause();
                            }
                        }
                    }
                }
                // After pausing, every JCVideoPlayer is released, so no inline video keeps playing
                // mid-scroll.
                JCVideoPlayer.releaseAllVideos();

                if (shieldFollowPopView != null && shieldFollowPopView.getVisibility() == View.VISIBLE) {
                    shieldFollowPopView.setVisibility(View.GONE);
                }
            }
        });


        // Created here, on the main thread that builds the view, so the delayed spinner-stop and
        // notice-hide runnables run there. The fetch paths' no-network branch returns early while
        // this is still null.
        handler = new Handler();

        recommendFollowAllLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recommend_follow_all);
        recommendFollowBottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recommend_follow_bottom);
        followAllButton = (TextView) rootView.findViewById(R.id.tv_follow_all);
        followCountText = (TextView) rootView.findViewById(R.id.tv_follow_count);

        // Both clicks are routed to onClick and dispatched by view id.
        recommendFollowBottomLayout.setOnClickListener(this);
        followAllButton.setOnClickListener(this);

        shieldFollowPopView = (BCShieldFollowPopView) rootView.findViewById(R.id.bc_follow_pop);
        // The popup reports shield and unshield actions back through onShieldFollow and
        // onUnshieldFollow.
        shieldFollowPopView.setOnShieldFollowLinstener(this);
        noticeTextView = (TextView) rootView.findViewById(R.id.tv_list_notice);

        // The pull listener only closes the popup; refresh itself is handled by onRefresh.
        refreshLayout.setOnPullListener(new OnPullListener() {
            @Override
            public void onPulling(View view) {
                // 关闭关注弹窗
                if (shieldFollowPopView != null && shieldFollowPopView.getVisibility() == View.VISIBLE) {
                    shieldFollowPopView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCanRefreshing(View view) {
            }

            @Override
            public void onRefreshing(View view) {
            }
        });
    }

    /**
     * Public hook for hosts to close the popup; it does nothing when the view is gone or already
     * hidden.
     */
    public void hideShieldFollowPop() {
        if (shieldFollowPopView != null && shieldFollowPopView.getVisibility() == View.VISIBLE) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Re-reads the tab type and url from the arguments, overwriting what setArguments stored;
        // without arguments, both keep their earlier values.
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getString(fragmentTypeKey);
            url = bundle.getString(urlKey);
        }
    }

    /**
     * 先查缓存
     */
    private void fetchListCached(final int pageIndex, final int pageSize, boolean reLoadMore, final String refreshType, final String tabType, final String source) {

        // 上报埋点
        StatServiceUtil.trackEvents(new String[]{"DynamicList", "select",
                "getListData_" + reLoadMore,
                "function", refreshType,
                "position", tabType});

        // The customer id is re-read on every call, so a login change applies to the next request.
        userId = UserInfoManager.getInstance().getCustomerId();

        // Returns without touching any state while a request is running, although the tracking
        // event and the id read above still happen.
        if (isLoading) return;
        // With no network, a toast is shown and the refresh spinner is stopped after 500 ms
        // through the handler.
        if (NetUtil.getNetType(PluginApp.getContext()) == 0 && refreshLayout != null) {
            ToastUtil.show("当前无网络链接请检查");
            isLoading = false;
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 500);
        }

        // Without a url there is nothing to request; the spinner is stopped and isLoading stays
        // false.
        if (url == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        isLoading = true;//当前加载锁
        // The url is split at "?". The path goes to the fetch call, and the query string, possibly
        // null, goes into the request along with the user id, page, size and inherited parameter.
        // Responses are observed on the main thread and go to the five-argument handleResponse.
        rxAPI.fetchOverCache(new UserBusinessCircleListRequest(userId, pageIndex, pageSize, parameter, extractQuery(url)), extractUrlPath(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserBusinessCircleListResponse>() {
                    @Override
                    public void call(UserBusinessCircleListResponse userBusinessListResponse) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$4", "rx");
                        handleResponse(userBusinessListResponse, pageIndex, reLoadMore, tabType, source);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$5", "rx");
                        // On failure only the spinner and the lock are reset; pageIndex and
                        // dataList are untouched, so the same page can be requested again.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        isLoading = false;
                    }
                });
    }

    private void handleResponse(UserBusinessCircleListResponse userBusinessListResponse, final int pageIndex, boolean reLoadMore, String tabType, String source) {
        // A null or error-status response only releases the lock and the spinner; no paging or
        // list state changes.
        if (userBusinessListResponse == null || userBusinessListResponse.isStatusError()) {
            isLoading = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        // The page being loaded becomes the field value before merging, so the merge's clear and
        // empty-state checks see 0 for a first page. The merge then increments it.
        this.pageIndex = pageIndex;
        if (this.pageIndex == 0) {
            showNotice(userBusinessListResponse.list_notice, source);
        }
        // An empty top_action removes the current banner, but only when this is not a load-more. A
        // non-empty top_action adds a banner only when none is shown, so a later response with
        // different items leaves the first banner in place.
        if (ListUtil.isEmpty(userBusinessListResponse.top_action)) {
            if (topActionHeaderView != null && !reLoadMore) {
                if (adapter != null) {//移除原顶部的数据
                    adapter.removeHeader(topActionHeaderView);
                    topActionHeaderView = null;
                }
            }
        } else {
            if (userBusinessListResponse.top_action != null && topActionHeaderView == null && adapter != null && getContext() != null) {
                View topActionView = createQuickBuyBanner(userBusinessListResponse.top_action);
                if (topActionView != null) {
                    topActionHeaderView = topActionView;
                    adapter.addHeaderView(topActionHeaderView);
                }
            }
        }
        // Publish and hot-spot entries from the latest response replace the stored ones. The
        // publish entry is broadcast only when present, while initBuyHotButton posts in either
        // case.
        publishAction = userBusinessListResponse.publish_action;
        if (publishAction != null) {
            RxEvents.getInstance().post(UserCenterConstants.ACTION_INIT_PUBLISH_BUTTON, publishAction);
        }
        hotSpotAction = userBusinessListResponse.hot_spot;
        initBuyHotButton();
        if (qaInfoHeaderView != null && adapter != null) {
            adapter.removeHeader(qaInfoHeaderView);

            if (userBusinessListResponse.qa_info != null) {
                qaInfoHeaderView = createQaInfoView(userBusinessListResponse.qa_info);
                adapter.addHeaderView(qaInfoHeaderView);
            } else {
                qaInfoHeaderView = null;
            }
        }

        // A successful response hides the loading GIF panel and shows the list.
        if (emptyViewLayout != null)
            emptyViewLayout.setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);

        // The shared merge updates the rows, paging and lock.
        handleResponse(userBusinessListResponse, reLoadMore);
        //缓存未读评论数
        YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessListResponse.unread_comments_num);
        // The unread count is cached on every response but broadcast only when this is not a
        // load-more.
        if (!reLoadMore) {
            // 重新设置“消息按钮”
            RxEvents.getInstance().post(UserCenterConstants.ACTION_SET_UNREAD_NUM, userBusinessListResponse.unread_comments_num);
        }

        if (!TextUtils.isEmpty(tabType))
        //清除对应频道的红点
            RxEvents.getInstance().post(DynamicListNewFragment.ACTION_CANCEL_RED, tabType);

        if (recyclerView == null) return;
        // After 500 ms, giving the list time to lay out the new rows, the visible range is
        // recomputed as in onScrolled and autoplay runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutManager == null) {
                    return;
                }
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1;
                firstLoadPosition = firstVisiblePosition + 1;
                visibleItemCount = lastVisiblePosition - firstLoadPosition + 1;
                autoPlayVideo();
            }
        }, 500);

    }

    /**
     * A non-empty msg slides the notice bar in from one bar-height above (fromY -1.0 to 0 over 500
     * ms). After 2000 ms it slides back out and is hidden. A notice that arrives while one is
     * visible is dropped. An empty msg hides the bar. It also toasts an update confirmation, but
     * only on main_ tabs, on the first page, and when the source is "hand".
     */
    final void showNotice(String msg, String source) {
        if (!TextUtils.isEmpty(msg)) {//显示list的通知，比如有多少条新消息
            if (noticeTextView == null || noticeTextView.getVisibility() == View.VISIBLE)
                return;
            noticeTextView.setText(msg);
            noticeTextView.setVisibility(View.VISIBLE);

            Animation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            if (noticeTextView != null)
                noticeTextView.setAnimation(animation);
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                    animation.setDuration(500);
                    if (noticeTextView != null) {
                        noticeTextView.setAnimation(animation);
                        noticeTextView.setVisibility(View.GONE);
                    }
                }
            }, 1000 * 2);
        } else {
            if (!TextUtils.isEmpty(fragmentType)
                    && fragmentType.startsWith("main_")
                    && this.pageIndex == 0
                    && "hand".equals(source)) {
                ToastUtil.show("已更新数据");
            }

            if (noticeTextView != null)
                noticeTextView.setVisibility(View.GONE);
        }
    }

    //顶部banner
    private View createQuickBuyBanner(final List<QuickBuyEntity> list) {
        // Builds one horizontal row with an equal-weight image per entry. Width 0 with weight 1
        // splits the row evenly, so three entries each take a third. Returns null when there is no
        // context.
        if (getContext() == null) {
            return null;
        }
        LinearLayout bannerLayout = new LinearLayout(getContext());
        bannerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        for (int i = 0; i < list.size(); i++) {
            // The loop index is copied into a final so each click listener reads its own entry.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(layoutParams);
            // Images are loaded only while the plugin app instance exists; otherwise the views
            // stay blank.
            if (PluginApp.getInstance() != null)
                ImageLoadManager.loadImage(PluginApp.getInstance(), list.get(i).bg_pic, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$8");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    // action_type 1 buys the hot-dynamic slot. It needs a login, and logged-out
                    // users are sent to SMS verification with a toast. Any other type opens the
                    // mall detail for the entry's spu and sku.
                    if (list.get(index).action_type == 1) {
                        if (PhoneNumberManager.getInstance().isLoggedIn()) {//已经登陆，弹支付
                            StatServiceUtil.trackEvent("dynamic_frag", "select", "buy_hot");
                            StatServiceUtil.trackEvents(new String[]{"spend_tcoin", "source", "top_banner",
                                    "function", "buy_hot_dynamic"});
                            PluginWorkHelper.goBuyDynamicHot(list.get(index));
                        } else {//没有登陆，弹登陆
                            ToastUtil.show("请先登录");
                            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getAttachActivity());
                        }

                    } else {
                        StatServiceUtil.trackEvent("dynamic_frag", "select", "go_mall");
                        PluginWorkHelper.goMallDetail(list.get(index).spu_id, list.get(index).sku_id);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bannerLayout.addView(imageView);
        }
        return bannerLayout;
    }

    //问题信息
    public View createQaInfoView(final QaInfoEntity qaInfoEntity) {
        // Inflated without a parent, so the layout root's params are ignored until the adapter
        // adds the view as a header.
        View qaView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.view_head_qa_info_layout, null);
        TextView qaTextView = (TextView) qaView.findViewById(R.id.tv_qa_info);
        // desc is rendered as HTML; an empty desc leaves the layout's own text.
        if (!TextUtils.isEmpty(qaInfoEntity.desc)) {
            qaTextView.setText(Html.fromHtml(qaInfoEntity.desc));
        }
        qaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$9");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                if (fragmentType != null) {
                    StatServiceUtil.trackEvent("business_circle_qa_info",
                            "function", fragmentType);
                }

                // A logged-out tap goes to SMS verification and stops there, leaving the header in
                // place.
                if (!PhoneNumberManager.getInstance().isLoggedIn()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", PluginApp.getInstance(), false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (qaInfoEntity != null && !TextUtils.isEmpty(qaInfoEntity.target_url)) {
                    PluginWorkHelper.jump(qaInfoEntity.target_url);
                }

                // After a logged-in tap the header is removed whether or not a target url was
                // present. The field still points to the removed view.
                if (qaInfoHeaderView != null && adapter != null) {
                    adapter.removeHeader(qaInfoHeaderView);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return qaView;
    }

    /**
     * 刷新动态
     *
     * @param pageIndex
     * @param pageSize
     * @param reLoadMore 是否加载更多
     */
    private void fetchListRemote(final int pageIndex, final int pageSize, final boolean reLoadMore, final String refreshType, final String tabType) {

        // 上报埋点
        StatServiceUtil.trackEvents(new String[]{"DynamicList", "select",
                "getListData_" + reLoadMore,
                "function", refreshType,
                "position", tabType});

        // Same guards as the cache path. Here the no-network branch returns after scheduling the
        // spinner stop, leaving isLoading false.
        userId = UserInfoManager.getInstance().getCustomerId();

        if (isLoading) return;
        if (NetUtil.getNetType(getAttachActivity()) == 0 && refreshLayout != null) {
            ToastUtil.show("当前无网络链接请检查");
            isLoading = false;
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 500);
            return;
        }

        if (url == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        isLoading = true;//当前加载锁
        // Direct network request through the callback API; only completedResponse does any work.
        api.fetch(new UserBusinessCircleListRequest(userId, pageIndex, pageSize, parameter, extractQuery(url)), extractUrlPath(url), new IAPICallback<UserBusinessCircleListResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {
                // Only this request type, with a non-null DataResponse, is handled.
                if (iapiRequest instanceof UserBusinessCircleListRequest && dataResponse != null) {
                    UserBusinessCircleListResponse userBusinessListResponse = (UserBusinessCircleListResponse) dataResponse.responseData;
                    // The error path also dismisses the progress dialog that the recommend-follow
                    // click may have shown.
                    if (userBusinessListResponse == null || userBusinessListResponse.isStatusError()) {
                        isLoading = false;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (getAttachActivity() instanceof YmtPluginActivity) {
                            ((YmtPluginActivity) getAttachActivity()).dismissProgressDialog();
                        }
                        return;
                    }

                    // Notice and header updates are wrapped, so an exception there is logged and
                    // the list merge below still runs.
                    try {
                        // The notice check reads the pageIndex field, which callers reset to 0
                        // before a full reload, not the requested page argument.
                        if (DynamicListNewFragment.this.pageIndex == 0) {
                            showNotice(userBusinessListResponse.list_notice, "");
                        }
                        if (qaInfoHeaderView != null && adapter != null) {
                            adapter.removeHeader(qaInfoHeaderView);
                        }
                        if (userBusinessListResponse.qa_info != null) {
                            if (qaInfoHeaderView != null && adapter != null) {
                                qaInfoHeaderView = createQaInfoView(userBusinessListResponse.qa_info);
                                adapter.addHeaderView(qaInfoHeaderView);
                            }
                        } else {
                            qaInfoHeaderView = null;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$11");
                    }

                    // The shared merge also dismisses the progress dialog on success.
                    handleResponse(userBusinessListResponse, reLoadMore);
                    //缓存未读评论数
                    YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessListResponse.unread_comments_num);
                    if (!reLoadMore) {
                        // 重新设置“消息按钮”
                        RxEvents.getInstance().post(UserCenterConstants.ACTION_SET_UNREAD_NUM, userBusinessListResponse.unread_comments_num);
                    }
                    // The red dot for the tab is cleared after a request for page 0.
                    if (pageIndex == 0)//刷新
                        RxEvents.getInstance().post(DynamicListNewFragment.ACTION_CANCEL_RED, tabType);

                    // The autoplay follow-up is skipped once the view or layout manager is gone.
                    if (recyclerView == null || layoutManager == null) return;
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (layoutManager == null) {
                                return;
                            }
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1;
                            firstLoadPosition = firstVisiblePosition + 1;
                            visibleItemCount = lastVisiblePosition - firstLoadPosition + 1;
                            autoPlayVideo();
                        }
                    }, 500);
                }
            }

            @Override
            public void receivedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {

            }
        });
    }

    /**
     * 刷新动态
     *  @param pageIndex
     * @param pageSize
     * @param reLoadMore 是否加载更多
     * @param source hand：用户手动刷新
     */
    private void fetchListWithCallback(final int pageIndex, final int pageSize, boolean reLoadMore, final String refreshType, final String tabType, final String source) {

        // 上报埋点
        StatServiceUtil.trackEvents(new String[]{"DynamicList", "select",
                "getListData_" + reLoadMore,
                "function", refreshType,
                "position", tabType});

        // Differs from fetchListRemote in two ways: it carries source through to showNotice, and
        // it does not dismiss the progress dialog on an error status. The merge still dismisses
        // the dialog on success.
        userId = UserInfoManager.getInstance().getCustomerId();

        if (isLoading) return;
        if (NetUtil.getNetType(getAttachActivity()) == 0 && refreshLayout != null) {
            ToastUtil.show("当前无网络链接请检查");
            isLoading = false;
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }, 500);
            return;
        }

        if (url == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        // Taken only after all guards have passed; it is released by the error branch or by the
        // merge.
        isLoading = true;//当前加载锁
        api.fetch(new UserBusinessCircleListRequest(userId, pageIndex, pageSize, parameter, extractQuery(url)), extractUrlPath(url), new IAPICallback<UserBusinessCircleListResponse>() {

            @Override
            public void completedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {
                if (iapiRequest instanceof UserBusinessCircleListRequest && dataResponse != null) {
                    UserBusinessCircleListResponse userBusinessListResponse = (UserBusinessCircleListResponse) dataResponse.responseData;
                    if (userBusinessListResponse == null || userBusinessListResponse.isStatusError()) {
                        isLoading = false;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        return;
                    }
                    try {
                        if (DynamicListNewFragment.this.pageIndex == 0) {
                            showNotice(userBusinessListResponse.list_notice, source);
                        }
                        if (qaInfoHeaderView != null && adapter != null) {
                            adapter.removeHeader(qaInfoHeaderView);
                        }
                        if (userBusinessListResponse.qa_info != null) {
                            if (qaInfoHeaderView != null) {
                                qaInfoHeaderView = createQaInfoView(userBusinessListResponse.qa_info);
                                if (adapter != null)
                                    adapter.addHeaderView(qaInfoHeaderView);
                            }
                        } else {
                            qaInfoHeaderView = null;
                        }
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$13");
                    }


                    // Merges rows and releases the lock; the unread count and the red-dot event
                    // follow.
                    handleResponse(userBusinessListResponse, reLoadMore);
                    //缓存未读评论数
                    YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessListResponse.unread_comments_num);
                    if (!reLoadMore) {
                        // 重新设置“消息按钮”
                        RxEvents.getInstance().post(UserCenterConstants.ACTION_SET_UNREAD_NUM, userBusinessListResponse.unread_comments_num);
                    }
                    // The red dot is cleared only when page 0 was requested.
                    if (pageIndex == 0)//刷新
                        RxEvents.getInstance().post(DynamicListNewFragment.ACTION_CANCEL_RED, tabType);

                    if (recyclerView == null) return;
                    // Waits 500 ms for layout before recomputing the visible range for autoplay.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (layoutManager == null) {
                                return;
                            }
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition() - 1;
                            firstLoadPosition = firstVisiblePosition + 1;
                            visibleItemCount = lastVisiblePosition - firstLoadPosition + 1;
                            autoPlayVideo();
                        }
                    }, 500);
                }
            }

            @Override
            public void receivedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {

            }
        });
    }

    /**
     * Replaces the contents of dataList with the response result and notifies the adapter. Unlike
     * the merge, it adds no synthetic rows and leaves paging, panels and the lock untouched.
     */
    private void updateListFromResponse(IAPIResponse iapiResponse) {
        UserBusinessCircleListResponse userBusinessListResponse = (UserBusinessCircleListResponse) iapiResponse;
        List<UserBusinessCircleEntity> dataList = userBusinessListResponse.getResult();

        this.dataList.clear();

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    /**
     * Shared merge for all loaders. It dismisses any progress dialog, clears dataList for a full
     * load, prepends synthetic rows, appends the page, and updates the empty and recommend-follow
     * panels. It then advances pageIndex, sets hasMore and releases the lock. The response must be
     * a UserBusinessCircleListResponse, or the cast throws.
     */
    private void handleResponse(IAPIResponse iapiResponse, boolean reLoadMore) {
        UserBusinessCircleListResponse userBusinessListResponse = (UserBusinessCircleListResponse) iapiResponse;
        List<UserBusinessCircleEntity> dataList = userBusinessListResponse.getResult();

        if (getAttachActivity() != null && getAttachActivity() instanceof YmtPluginActivity) {
            ((YmtPluginActivity) getAttachActivity()).dismissProgressDialog();
        }

        if (iapiResponse.isStatusError()) {
            return;
        }

        // Cleared for any response that is not a load-more, and also for a load-more while
        // pageIndex is 0, so a first page never stacks on stale rows.
        if (!reLoadMore || pageIndex == 0) {
            this.dataList.clear();
        }

        // Synthetic rows are inserted at index 0 of the returned page list, follow_info first and
        // then live_list, so live_list ends up on top: [live_list, follow_info, posts...]. They
        // are added only when the page list itself is non-null.
        if (dataList != null && userBusinessListResponse.follow_info != null) {
            UserBusinessCircleEntity entity = new UserBusinessCircleEntity();
            entity.style = "follow_info";
            entity.extra = userBusinessListResponse.follow_info;
            dataList.add(0, entity);
        }
        if (dataList != null && !ListUtil.isEmpty(userBusinessListResponse.live_list)) {
            UserBusinessCircleEntity entity = new UserBusinessCircleEntity();
            entity.style = "live_list";
            entity.extra = userBusinessListResponse.live_list;
            dataList.add(0, entity);
        }

        if (rootView != null) {
            TextView emptyView = (TextView) rootView.findViewById(R.id.tv_empty_view);
            // Empty-state text appears only for an empty first page; a prepended synthetic row
            // counts as content.
            if (pageIndex == 0 && (dataList == null || dataList.size() == 0)) {
                if (emptyViewLayout != null)
                    emptyViewLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(Html.fromHtml("暂无数据"));
            } else {
                // Any non-empty page, and any later page, hides the empty text.
                emptyView.setVisibility(View.GONE);
            }
        }

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // The recommend-follow panels show only for a first page whose raw result is exactly one
        // entry of style recommend_follow. Any other first page, and every later page, hides them
        // and drops the stored list.
        if (pageIndex == 0) {//只有第一页有
            if (dataList == null || userBusinessListResponse.result == null || userBusinessListResponse.result.size() != 1 || !"recommend_follow".equals(userBusinessListResponse.result.get(0).style)) {//去掉官方推荐列表

                // The stored list is the same object as its entity's recommend_follow_list, so
                // clearing it empties that entity's list too.
                if (recommendFollowList != null) {
                    recommendFollowList.clear();
                    recommendFollowList = null;
                }

                if (recommendFollowAllLayout != null)
                    recommendFollowAllLayout.setVisibility(View.GONE);
                if (recommendFollowBottomLayout != null)
                    recommendFollowBottomLayout.setVisibility(View.GONE);
            } else {//显示官方推荐列表 recommend_follow

                if (recommendFollowAllLayout != null)
                    recommendFollowAllLayout.setVisibility(View.VISIBLE);
                if (recommendFollowBottomLayout != null)
                    recommendFollowBottomLayout.setVisibility(View.VISIBLE);

                if (recommendFollowList != null) {
                    recommendFollowList.clear();
                    recommendFollowList = null;
                }

                // The panel's list and entity are taken from the first row of the page list.
                recommendFollowList = dataList.get(0).recommend_follow_list;
                recommendFollowEntity = dataList.get(0);

                if (followAllButton != null)
                    followAllButton.setEnabled(true);

                if (followCountText != null)
                    followCountText.setText(Html.fromHtml("至少要关注一位田友哦"));

                // Each time the panel is shown, the follow counter restarts at 0 and follow-all is
                // enabled again.
                followedCount = 0;
            }
        } else {
            if (recommendFollowList != null) {
                recommendFollowList.clear();
                recommendFollowList = null;
            }
            if (recommendFollowAllLayout != null)
                recommendFollowAllLayout.setVisibility(View.GONE);
            if (recommendFollowBottomLayout != null)
                recommendFollowBottomLayout.setVisibility(View.GONE);
        }

        // On main_ tabs, an empty first page after the merge shows a nothing-new toast. Synthetic
        // rows make the list non-empty and suppress it.
        if (!TextUtils.isEmpty(fragmentType)
                && fragmentType.startsWith("main_")
                && this.pageIndex == 0
                && this.dataList.size() == 0) {
            ToastUtil.show("暂无更新，稍后再试");
        }

        // The page advances only after all the page-0 checks above, so they see the page just
        // loaded; loading page 0 leaves pageIndex at 1 for the next load-more.
        pageIndex++;
        // Any value other than 1 stops further load-more requests until a full reload resets
        // hasMore.
        hasMore = userBusinessListResponse.getNext() == 1;

        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 去重后加入列表
     *
     * @param dataList
     */
    private void addUniqueEntities(List<UserBusinessCircleEntity> dataList) {
        // A null input adds nothing, and a null target list is replaced with a new one first.
        if (dataList == null) return;
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        for (UserBusinessCircleEntity entiy : dataList
                ) {
            // Membership uses equals through Collections.frequency, a full scan for each entity,
            // so merging n rows into m costs about n×m comparisons. Duplicates inside the input
            // are also skipped, because each added entry joins this.dataList before the next
            // check.
            if (Collections.frequency(this.dataList, entiy) < 1) {
                this.dataList.add(entiy);
            }
        }
    }

    /**
     * Public helpers for hosts. Like removeHeaderView, it does nothing until the adapter and list
     * exist, and it notifies the whole adapter after each change.
     */
    public void addHeaderView(View headerView) {
        if (adapter != null && headerView != null && recyclerView != null) {
            adapter.addHeaderView(headerView);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View headerView) {
        if (adapter != null && headerView != null && recyclerView != null) {
            adapter.removeHeader(headerView);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers a cache-first reload every time; becoming hidden releases
        // every JCVideoPlayer.
        if (isVisibleToUser) {
            reloadData();
        } else {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    public void refreshWithResponse(UserBusinessCircleListResponse userBusinessListResponse) {
        // The lock is taken here and released by handleResponse on both its error and success
        // paths, so fetches started meanwhile are refused.
        isLoading = true;//当前加载锁
        handleResponse(userBusinessListResponse, 0, false, fragmentType, "");
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void initPublishButton() {
        // Re-broadcasts the last publish action; nothing is posted until a response has supplied
        // one.
        if (publishAction != null) {
            RxEvents.getInstance().post(UserCenterConstants.ACTION_INIT_PUBLISH_BUTTON, publishAction);
        }
    }

    public void initBuyHotButton() {
        // Posts in either case, using an empty PublishActionEntity when no hot spot was returned,
        // so receivers get an event each time.
        if (hotSpotAction == null) {
            RxEvents.getInstance().post(UserCenterConstants.ACTION_INIT_HOT_SPOT, new PublishActionEntity());
        } else {
            RxEvents.getInstance().post(UserCenterConstants.ACTION_INIT_HOT_SPOT, hotSpotAction);
        }
    }

    public void setAdapterInit(boolean isDestory) {
        // Passes the flag to setPendingRefresh and redraws only when the flag is false.
        if (adapter != null) {
            adapter.setPendingRefresh(isDestory);
            if (!isDestory) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pull-to-refresh goes to the network for page 0 and releases players first, unless a load
     * is already running.
     */
    public void onRefresh() {
        // While a load runs, the pull gesture is ended at once and no second request is made.
        if (isLoading) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        RxEvents.getInstance().post(UserCenterConstants.ACTION_HIDE_MORE_CHANNEL, "");
        pageIndex = 0;
        hasMore = true;
        JCVideoPlayer.releaseAllVideos();
        fetchListRemote(pageIndex, pageSize, false, refreshType, fragmentType);
    }

    /**
     * Stores only the tab type, as the decimal string of id. No url is set, so list loads for such
     * a fragment stop at the null-url check.
     */
    public static Bundle createArguments(int id) {
        Bundle bundle = new Bundle();
        bundle.putString(fragmentTypeKey, String.valueOf(id));
        return bundle;
    }

    public static Bundle createArguments(String id, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(fragmentTypeKey, id);
        bundle.putString(urlKey, url);
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Bus subscriptions are dropped before the base teardown. The adapter is released after it
        // and set to null, so later callbacks skip adapter work.
        if (unBinder != null && !unBinder.isUnbind())
            unBinder.unbind();
        super.onDestroy();

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public void onBuyHot(MerchantSku skuInfoEntity) {
        EventManagerHelper.doPayWithTcoin(skuInfoEntity);
    }

    private String extractQuery(String url) {
        // For "a/b?x=1" this returns "x=1"; for "a/b", with no "?", it returns null.
        String[] parts = url.split("\\?");
        if (parts.length == 1) {
            return null;
        } else {
            return parts[1];
        }
    }

    private String extractUrlPath(String url) {
        // For "a/b?x=1" this returns "a/b"; a url without "?" is returned whole.
        String[] parts = url.split("\\?");
        return parts[0];
    }

    //推荐关注
    public void onFollowAdded(String tag) {
        // Events from other tabs are ignored by comparing the payload tag with fragmentType.
        if (!TextUtils.isEmpty(tag) && tag.equals(fragmentType)) {
            // Counting happens only while a recommend list is held, that is, after a first page
            // has shown the panel.
            if (recommendFollowList != null && recommendFollowList.size() > 0) {
                followedCount++;
                if (followCountText != null)
                    followCountText.setText(Html.fromHtml("已关注<font color='#ff7901'>" + followedCount + "</font>田友 现在就去看看 >"));
                if (recommendFollowBottomLayout != null && recommendFollowBottomLayout.getVisibility() != View.VISIBLE) {
                    recommendFollowBottomLayout.setVisibility(View.VISIBLE);
                }

                // Once every recommended user is followed, for example the third follow in a list
                // of three, follow-all is disabled.
                if (followedCount == recommendFollowList.size()) {
                    if (followAllButton != null)
                        followAllButton.setEnabled(false);
                }
            }
        }
    }

    public void onFollowRemoved(String tag) {
        if (!TextUtils.isEmpty(tag) && tag.equals(fragmentType)) {
            if (recommendFollowList != null && recommendFollowList.size() > 0) {
                // Floored at zero, so a remove with nothing counted leaves 0 and shows the prompt
                // text.
                if (followedCount > 0) followedCount--;
                if (followCountText != null) {
                    if (followedCount > 0) {
                        followCountText.setText(Html.fromHtml("已关注<font color='#ff7901'>" + followedCount + "</font>田友 现在就去看看 >"));
                    } else {
                        followCountText.setText(Html.fromHtml("至少要关注一位田友哦"));
                    }
                }

                // Any count below the list size enables follow-all again.
                if (followedCount < recommendFollowList.size()) {
                    if (followAllButton != null)
                        followAllButton.setEnabled(true);
                }
            }
        }
    }


    //关注所有官方推荐的用户
    private void batchFollowRecommended() {
        StatServiceUtil.trackEvent("recommend_follow_module",
                "function", "batch_add_recommend_follow");

        // Only non-zero ids with relation 1 are sent. For example, from entries (id 0, relation
        // 1), (7, 1) and (9, 2), only 7 is kept.
        final List<Long> clientIdList = new ArrayList<>();
        if (recommendFollowList != null && recommendFollowList.size() > 0) {
            for (FollowCustomerInfoEntity infoEntity : recommendFollowList
                    ) {
                if (infoEntity.client_customer_id != 0 && infoEntity.relation == 1) {//去除：已经关注或自己用户
                    clientIdList.add(infoEntity.client_customer_id);
                }
            }
        }

        SimpleEventCallback simpleEventCallback = new SimpleEventCallback<Boolean>() {
            @Override
            public void onCallback(final Boolean aBoolean) {
                // The callback can arrive after the fragment has left its activity; with no
                // context nothing is done.
                if (getContext() == null) {
                    return;
                }

                // The batch subscription is released as soon as its callback fires; errors from
                // unsubscribing are logged and do not stop the rest of the callback.
                if (batchFollowSubscription != null && !batchFollowSubscription.isUnsubscribed()) {
                    try {
                        batchFollowSubscription.unsubscribe();
                        batchFollowSubscription = null;
                    } catch (Throwable t) {
                        LocalLog.log(t, "com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$14");
                    }
                }

                //主线程工作
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            ((YmtPluginActivity) getContext()).dismissProgressDialog();
                        }
                        // On success follow-all is disabled and a second request sends the same
                        // ids. When that one succeeds, page 0 is fetched again from the network.
                        if (aBoolean) {
                            if (followAllButton != null)
                                followAllButton.setEnabled(false);

                            api.fetch(new insertNewCollectRequest(clientIdList), new IAPICallback<insertNewCollectResponse>() {
                                @Override
                                public void completedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {
                                    if (iapiRequest instanceof insertNewCollectRequest && dataResponse != null && dataResponse.responseData != null
                                            && !((insertNewCollectResponse) dataResponse.responseData).isStatusError()) {
                                        pageIndex = 0;
                                        hasMore = true;
                                        fetchListRemote(0, pageSize, false, refreshType, fragmentType);
                                    }
                                }

                                @Override
                                public void receivedResponse(IAPIRequest iapiRequest, DataResponse dataResponse) {

                                }
                            });
                        }
                    }
                });

            }
        };

        // Falls back to "" when there is no recommend entity or its stag is empty.
        String stagUserCustomerId = recommendFollowEntity != null && !TextUtils.isEmpty(recommendFollowEntity.getStag())
                ? recommendFollowEntity.getStag() : "";
        // The subscription is kept so the callback can release it; the progress dialog shown next
        // is dismissed inside the callback.
        batchFollowSubscription = PluginWorkHelper.batchAddUsersInPhoneBook(clientIdList, "", "",
                simpleEventCallback, "business_circle", stagUserCustomerId);
        if (getContext() != null) {
            ((YmtPluginActivity) getContext()).showProgressDialog();
        }
    }

    /**
     * Starts, muted, each player in the first visibleItemCount layout children that is fully
     * visible and has a video URI, and pauses the partly visible ones, then releases every
     * JCVideoPlayer. It relies on visibleItemCount as computed by onScrolled or by the post-load
     * runnable.
     */
    public void autoPlayVideo() {
        if (DynamicListNewFragment.this.recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = DynamicListNewFragment.this.recyclerView.getLayoutManager();

        for (int i = 0; i < visibleItemCount; i++) {
            AbstractPlayer abstractVideoPlayer = null;
            if (layoutManager != null && layoutManager.getChildAt(i) != null && (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView || layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                    BusinessCircleTopLineAdView businessCircleTopLineAdView = layoutManager.getChildAt(i).findViewWithTag("child");
                    abstractVideoPlayer = businessCircleTopLineAdView.videoPlayer;
                } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                    BusinessCircleMiddlePicView businessCircleMiddlePicView = layoutManager.getChildAt(i).findViewWithTag("child");
                    abstractVideoPlayer = businessCircleMiddlePicView.videoPlayer;
                }
                if (abstractVideoPlayer != null) {
                    // 播放器完全可见时才自动播放
                    Rect clip = new Rect();
                    abstractVideoPlayer.getLocalVisibleRect(clip);
                    int height = abstractVideoPlayer.getHeight();


                    // Fully visible means the local visible rect spans the whole height. With
                    // height 400, a clip of 0..400 starts playback, while 120..400 (top cut off)
                    // or 0..250 (bottom cut off) pauses it.
                    if (clip.top == 0 && clip.bottom == height) {
                        if (!TextUtils.isEmpty(abstractVideoPlayer.getVideoURI())) {
                            abstractVideoPlayer.start();
                            abstractVideoPlayer.setSilencePattern(true);
                        }
                    } else {
                        abstractVideoPlayer.pause();
                    }
                }
            }
        }
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Popup opened from a card's menu; it is hidden on scroll, on pull, and after a shield or
     * unshield.
     */
    BCShieldFollowPopView shieldFollowPopView;//屏蔽/关注

    @Override
    public void onShowShieldFollowPop(int[] locations, UserBusinessCircleEntity bcEntity, String popTag) {
        if (shieldFollowPopView == null) return;

        //检查当前弹窗状态
        if (shieldFollowPopView.getVisibility() == View.VISIBLE) {
            shieldFollowPopView.setVisibility(View.GONE);
        }

        //设置弹窗位置
        float offset = PhoneNumberManager.getInstance().isLoggedIn() ? locations[1] - getResources().getDimensionPixelSize(R.dimen.px_300) : locations[1] - getResources().getDimensionPixelSize(R.dimen.px_400);
        shieldFollowPopView.setY(locations[1] - getResources().getDimensionPixelSize(R.dimen.px_300));
        if (offset < 0) {
            shieldFollowPopView.setY(0);
        } else {
            shieldFollowPopView.setY(offset);
        }

        shieldFollowPopView.setVisibility(View.VISIBLE);
        // Filled in after being made visible, with the entity and tag from the tapped card.
        shieldFollowPopView.setUpView(bcEntity, popTag);
    }

    @Override
    public void onShieldFollow(UserBusinessCircleEntity bcEntity) {
        // Removes the first equal entry and redraws. This is skipped on an empty list or without
        // an adapter, but the popup is closed in either case.
        if (bcEntity != null && !ListUtil.isEmpty(this.dataList) && adapter != null) {
            dataList.remove(bcEntity);
            adapter.notifyDataSetChanged();
        }
        if (shieldFollowPopView != null) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnshieldFollow(UserBusinessCircleEntity bcEntity) {
        if (adapter != null) {
            // Nothing is removed on unshield; the list is only redrawn and the popup closed.
            adapter.notifyDataSetChanged();
        }
        if (shieldFollowPopView != null) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageVideoClick(List<VideoPicPreviewEntity> picVideoList, UserBusinessCircleEntity bcEntity, int clickPosition) {
        if (cv_image_video != null) {
            List<VideoPicPreviewEntity> picPreviewEntityList = new ArrayList<>();
            // Entries with neither a preview url nor a video url are dropped before showing; for
            // example, four entries with one fully empty leave three.
            for (VideoPicPreviewEntity picEntity : picVideoList) {
                if (!TextUtils.isEmpty(picEntity.getPre_url()) || !TextUtils.isEmpty(picEntity.getV_url())) {
                    picPreviewEntityList.add(picEntity);
                }
            }

            // cv_image_video is an inherited viewer. A non-zero collect is passed as the collected
            // flag.
            cv_image_video.setUpView(picPreviewEntityList,
                    bcEntity.nick_name,
                    bcEntity.customer_id,
                    bcEntity.collect != 0,
                    bcEntity.content,
                    bcEntity.location,
                    clickPosition,
                    false);
            cv_image_video.setVisibility(View.VISIBLE);
            // Opening the viewer also hides the more-channel panel.
            RxEvents.getInstance().post(UserCenterConstants.ACTION_HIDE_MORE_CHANNEL, "");
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Video views are released after the base detach, while the list may still hold its
        // children.
        releaseVideos();
    }

    private void releaseVideos() {
        if (DynamicListNewFragment.this.recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = DynamicListNewFragment.this.recyclerView.getLayoutManager();

        if (layoutManager == null) {
            return;
        }
        // Unlike autoPlayVideo, this walks every attached child rather than only visibleItemCount
        // of them.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView || layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                    BusinessCircleTopLineAdView businessCircleTopLineAdView = layoutManager.getChildAt(i).findViewWithTag("child");
                    businessCircleTopLineAdView.releaseVideo();
                } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                    BusinessCircleMiddlePicView businessCircleMiddlePicView = layoutManager.getChildAt(i).findViewWithTag("child");
                    businessCircleMiddlePicView.releaseVideo();
                }
            }
        }
    }

    /**
     * 对应动态的转发数加一
     */
    public void addForwardCount(String dynamic_id) {
        // Increments forward_count on every entry with a matching id and redraws once per match;
        // an empty id does nothing.
        if (TextUtils.isEmpty(dynamic_id)) return;
        for (UserBusinessCircleEntity entity : dataList
                ) {
            if (dynamic_id.equals(entity.dynamic_id)) {
                entity.forward_count++;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Takes effect for the adapter only if called before initView, which reads the field once
     * while building it.
     */
    public void setBc_comment_input(BCommentInputView bc_comment_input) {
        this.bc_comment_input = bc_comment_input;
    }

    @Override
    public void setArguments(Bundle args) {
        // Type and url are read as soon as arguments arrive, before super stores them, so they are
        // set before onCreate runs.
        if (args != null) {
            fragmentType = args.getString(fragmentTypeKey);
            url = args.getString(urlKey);
        }

        super.setArguments(args);
    }

    public void onMerchantSkuSelected(MerchantSku sku) {

    }
    /*********************************************** LinstView 滚动 ***********************************************/
    public boolean isListAtTop() {
        // The list counts as at the top when it is empty, when position 0 is fully visible, or
        // when position 0's view starts exactly at the list's top edge.
        if (adapter == null || layoutManager == null || adapter.getItemCount() <= 0) {
            return true;
        }
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return true;
        }
        return layoutManager.findViewByPosition(0) != null && layoutManager.findViewByPosition(0).getTop() == 0;
    }

    public void scrollToTop(int number) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /*********************************************** reload ***********************************************/
    public void reloadByUserGesture() {
        // Resets paging, reloads from the network with source "hand", and jumps to the top
        // straight away rather than after the response.
        pageIndex = 0;
        hasMore = true;
        reloadWithSource("hand");
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /*********************************************** 生命周期通知 ***********************************************/
    public void setLifestyleListener(FragmentLifestyleListener lifestyleListener) {
        this.lifestyleListener = lifestyleListener;
    }

    /**
     * Single callback, fired at the end of every onCreateView.
     */
    public interface FragmentLifestyleListener {
        void onViewCreated();//rootView onCreateView 完成
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference, and rootView becomes null so the next onCreateView inflates
        // afresh. The adapter, layoutManager, handler, dataList and paging state stay until
        // onDestroy.
        super.onDestroyView();
        shieldFollowPopView = null;
        topActionHeaderView = null;
        gifView = null;
        emptyViewLayout = null;
        recyclerView = null;
        rootView = null;
        qaInfoHeaderView = null;
        recommendFollowAllLayout = null;
        recommendFollowBottomLayout= null;
        refreshLayout= null;
        followAllButton= null;
        followCountText= null;
        noticeTextView = null;

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.DynamicListNewFragment");
    }
}
