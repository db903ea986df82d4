/*
 * Shows a paged feed of business-circle entries in a RecyclerView under a user-info header,
 * loading pages from the argument url after splitting it at '?' into path and query. Three fetch
 * paths (cached, network, and network tagged with a source) share the requesting flag and
 * pageIndex, and every success goes through handleResponse. handleResponse rebuilds or extends
 * dataList, shows a recommend-follow panel when the first page is a lone recommend_follow entry,
 * advances pageIndex and sets hasMore. Scrolling tracks the visible range, loads the next page at
 * the end of the list and pauses players while moving; once the list is idle, or 500 ms after a
 * load, fully visible videos play muted. Bus events adjust the recommend-follow counter, and
 * onDestroy cancels them and releases the adapter.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.PluginApp;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.view.GifView;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.UserCenterConstants;
import com.cyrotec.app.mass.ymt_main.adapter.BusinessCircleRecyclerViewAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.feedView.AbstractPlayer;
import com.cyrotec.app.mass.ymt_main.feedView.BCNormalView;
import com.cyrotec.app.mass.ymt_main.feedView.BCShieldFollowPopView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleMiddlePicView;
import com.cyrotec.app.mass.ymt_main.feedView.BusinessCircleTopLineAdView;
import com.cyrotec.app.mass.ymt_main.listener.BuyHotListener;
import com.cyrotec.app.mass.ymt_main.listener.OnImageVideoClickListener;
import com.cyrotec.app.mass.ymt_main.listener.OnShieldFollowLinstener;
import com.cyrotec.app.mass.ymt_main.listener.OnShowShieldFollowPopLinstener;
import com.cyrotec.app.mass.ymt_main.view.UserInfoHeaderView;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.FollowCustomerInfoEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.PublishActionEntity;
import com.cyrotec.app.plugin.common.entity.QaInfoEntity;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.plugin.common.fragment.DynamicSuperFragment;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.BCommentInputView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own listener for clicks, buy-hot, image/video taps, the shield-follow popup and
 * pull-to-refresh; initView wires the adapter and the popup view to it.
 */
@PageName(value = "动态列表")
@PageID(value = "sub_mine_dynamic_list")
public class DynamicListMineFragment extends DynamicSuperFragment implements View.OnClickListener, BuyHotListener, OnImageVideoClickListener, OnShieldFollowLinstener, OnShowShieldFollowPopLinstener, SwipeRefreshLayoutWithHeaderView.OnRefreshListener {
    /**
     * Bundle key for the feed url; the value may carry a query after '?', which getUrlPath and
     * getUrlQuery split apart for each request.
     */
    private static String urlKey = "url";
    /**
     * Bundle key for the list type; the same type string is the payload matched by the
     * recommend-user events and the payload posted with EVENT_CANCEL_RED.
     */
    public static String fragmentTypeKey = "fragment_type";
    public static final String EVENT_REFRESH = "event_refresh";
    /**
     * Posted with fragmentType as payload after every successful cached response, and after a
     * successful page 0 on the network paths.
     */
    public static final String EVENT_CANCEL_RED = "com.cyrotec.app.mass.ymt_main_CANCEL_RED";
    /**
     * Last publish_action received on the cached path; initPublishButton reposts this value.
     */
    private PublishActionEntity publishAction;
    private RelativeLayout recommendFollowAllLayout, recommendFollowBottomLayout;
    TextView followAllText;
    private TextView followCountText;
    /**
     * Candidates from the single recommend_follow entry of the first page; it is null whenever the
     * panel is hidden, which turns the add/remove event handlers into no-ops.
     */
    private List<FollowCustomerInfoEntity> recommendFollowList;
    private UserBusinessCircleEntity recommendFollowEntity;
    /**
     * Follows counted since the panel last appeared; reset to 0 when it is shown, and
     * removeRecommendUser never takes it below 0.
     */
    private int recommendFollowCount;
    /**
     * Held so the batch-follow callback can cancel its own subscription once it fires.
     */
    Subscription batchFollowSubscription;
    private GifView loadingGifView;
    private LinearLayout emptyViewLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UnBinder returned here is cancelled in onDestroy before super.onDestroy runs.
        eventUnBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    LinearLayoutManager layoutManager;
    private View rootView;
    RecyclerView recyclerView;
    BusinessCircleRecyclerViewAdapter adapter;
    List<UserBusinessCircleEntity> dataList = new ArrayList<>();
    /**
     * True while a list request is in flight; every fetch path returns early while it is set, and
     * handleResponse or the failure branches clear it.
     */
    boolean requesting = false;
    /**
     * A page number, not an item offset: it is sent as start for the next load and incremented by
     * handleResponse after each success. For example, after the first page it is 1, so the next
     * load-more asks for start 1.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Taken from the response's next flag (1 means another page exists); it gates load-more and
     * the footer.
     */
    boolean hasMore = true;
    private String loadAction = "load";
    String refreshAction = "refresh";
    String loadMoreAction = "load_more";
    // 当前列表的类型
    String fragmentType;
    /**
     * Adapter position just before the first visible item, as set in onScrolled. For example,
     * first visible 3 and last visible 7 give startPosition 2, firstVisiblePosition 3 and
     * visibleCount 5.
     */
    int startPosition = 0;
    int firstVisiblePosition, lastVisiblePosition, visibleCount;
    PublishActionEntity hotSpot;
    BCShieldFollowPopView shieldFollowPopView;
    TextView listNoticeText;
    private UserInfoHeaderView headerView;
    private boolean hasPhoneNumber;//是否登陆
    private FragmentLifestyleListener lifestyleListener;
    private String url;

    /**
     * Stores the numeric type as its decimal string because fragmentType is read back with
     * getString.
     */
    public static Bundle getBundle(int fragmentType) {
        Bundle b = new Bundle();
        b.putString(fragmentTypeKey, String.valueOf(fragmentType));
        return b;
    }

    /**
     * The url may include a query string; each request splits it at the first '?' into a path and
     * query parameters.
     */
    public static Bundle getBundle(String type, String url) {
        Bundle b = new Bundle();
        b.putString(fragmentTypeKey, type);
        b.putString(urlKey, url);
        return b;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept when the view is recreated, so list state survives; arguments
        // and views are set up only on the first call.
        if (rootView == null) {
            rootView = LayoutInflater.from(PluginApp.getInstance()).
                    inflate(R.layout.new_mine_fragment_dynamic_list, container, false);
            readArguments();
            initView(rootView);
        } else {
            // A View can have only one parent, so the kept root is detached from its previous
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Notified on every call, including when the cached root is reused.
        if (lifestyleListener != null) {
            lifestyleListener.onViewCreated();
        }
        return rootView;
    }

    /**
     * Reloads page 0 through the cached fetch and replaces the list (hasAppend false); does
     * nothing while a request is running.
     */
    public void initGetData() {
        requestCachedListData(0, pageSize, false, loadAction, fragmentType, "");
    }

    /**
     * Same first-page reload, but fetched directly over the network; sourcePositon reaches
     * showListNotice, where "hand" enables the no-updates toast.
     */
    public void initGetData(String sourcePositon) {
        requestListDataFromSource(0, pageSize, false, loadAction, fragmentType, sourcePositon);
    }

    /**
     * 如果而有数据，返回到TOP, 发送请求，提示更新
     */
    public void refreshListForRedDot() {
        StatServiceUtil.trackEvent("click_refresh", "function", fragmentType);
        // Scrolls to the top only when there is content; the reload itself uses the cache and
        // returns early if a request is already in flight.
        if (recyclerView != null && dataList != null && dataList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        initGetData();
    }

    public void initView(View rootView) {
        readArguments();
        // The adapter receives bc_comment_input when it is constructed below, so
        // setBc_comment_input has to run before this method for the adapter to get the input view.
        recyclerView = rootView.findViewById(R.id.lv_user_business_list);
        ((TextView) rootView.findViewById(R.id.tv_empty_view)).setText(Html.fromHtml("正在加载最新动态"));
        emptyViewLayout = rootView.findViewById(R.id.ll_empty_view);
        loadingGifView = rootView.findViewById(R.id.gif_view);
        loadingGifView.setMovieResource(R.raw.load);
        layoutManager = new LinearLayoutManager(PluginApp.getInstance().getCurrentActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BusinessCircleRecyclerViewAdapter(PluginApp.getInstance().getCurrentActivity(), layoutManager, this.fragmentType, bc_comment_input, false);
        adapter.setBuyHotListener((BuyHotListener) this);
        adapter.setShieldFollowPopListener((OnShowShieldFollowPopLinstener) this);
        adapter.setImageVideoClickListener((OnImageVideoClickListener) this);
        recyclerView.setAdapter(adapter);

        // The footer starts hidden; each downward scroll turns it on while more pages exist.
        adapter.setFooterViewEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work is done only after scrolling settles and while no load is running.
                if (!requesting && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //加载更多
                    if (hasMore) {
                        // Load-more fires when the last visible position is the adapter's last
                        // item, so an item count of 21 needs lastVisiblePosition 20. The check for
                        // more than one item means a single-item list never triggers it.
                        if (adapter.getItemCount() > 1 && lastVisiblePosition + 1 == adapter.getItemCount()) {
                            adapter.setInit(false);
                            requestListData(pageIndex, pageSize, true, loadMoreAction, fragmentType);
                        }
                    }
                    // startPosition is the first visible position minus one, so it is -1 when item
                    // 0 is visible; it is clamped before it is used as an index.
                    if (startPosition < 0) {
                        startPosition = 0;
                    }
                    // Re-binds each visible normal card, found by its "normal"+position tag, with
                    // the dataList entry at the same index. Hidden cards and indexes past the end
                    // of dataList are skipped, and the loop stops before lastVisiblePosition.
                    for (int i = startPosition; i < lastVisiblePosition; i++) {
                        AdvertFrameLayout normalContainer = (AdvertFrameLayout) DynamicListMineFragment.this.recyclerView.findViewWithTag("normal" + i);
                        if (normalContainer != null && normalContainer.getVisibility() == View.VISIBLE) {
                            BCNormalView bcNormalView = (BCNormalView) normalContainer.findViewWithTag("child");
                            if (bcNormalView != null && bcNormalView.getVisibility() == View.VISIBLE && dataList.size() > i) {
                                bcNormalView.setUpView(dataList.get(i), dataList.get(i).getStag(), fragmentType);
                            }
                        }
                    }
                    autoPlayVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These positions feed load-more, the re-bind loop and autoPlayVideo.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                startPosition = layoutManager.findFirstVisibleItemPosition() - 1;
                firstVisiblePosition = startPosition + 1;
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                // A downward scroll (dy > 0) shows the loading footer while more pages exist and
                // notifies listeners through LIST_SCROLL_EVENT.
                if (dy > 0 && hasMore) {
                    adapter.setFooterViewEnabled(true);
                }
                if (dy > 0) {
                    RxEvents.getInstance().post(UserCenterConstants.LIST_SCROLL_EVENT, "");
                }
                RecyclerView.LayoutManager layoutManager = DynamicListMineFragment.this.recyclerView.getLayoutManager();
                // Pauses every feed video among the first visibleCount attached children while the
                // list moves; autoPlayVideo restarts the fully visible ones when scrolling stops.
                for (int i = 0; i < visibleCount; i++) {
                    if (layoutManager != null
                            && layoutManager.getChildAt(i) != null) {
                        if ((layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView)
                                || (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                            AbstractPlayer playerInstance = null;
                            if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                                playerInstance = ((BusinessCircleTopLineAdView) layoutManager.getChildAt(i).
                                        findViewWithTag("child")).videoPlayer;
                            } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                                playerInstance = ((BusinessCircleMiddlePicView) layoutManager.getChildAt(i).
                                        findViewWithTag("child")).videoPlayer;
                            }
                            if (playerInstance != null) {
                                playerInstance.pause();//滑动时暂停播放
                            }

                        }
                    }
                }
                // Also stops any JCVideoPlayer playback and closes the shield-follow popup, whose
                // position would no longer match its card.
                JCVideoPlayer.releaseAllVideos();
                if (shieldFollowPopView.getVisibility() == View.VISIBLE) {
                    shieldFollowPopView.setVisibility(View.GONE);
                }
            }
        });
        // Created on the thread running initView; showListNotice uses it to hide the notice after
        // 2 seconds.
        handler = new Handler();
        recommendFollowAllLayout = rootView.findViewById(R.id.rl_recommend_follow_all);
        recommendFollowBottomLayout = rootView.findViewById(R.id.rl_recommend_follow_bottom);
        followAllText = rootView.findViewById(R.id.tv_follow_all);
        followCountText = rootView.findViewById(R.id.tv_follow_count);
        recommendFollowBottomLayout.setOnClickListener(this);
        followAllText.setOnClickListener(this);
        shieldFollowPopView = rootView.findViewById(R.id.bc_follow_pop);
        shieldFollowPopView.setOnShieldFollowLinstener(this);
        listNoticeText = rootView.findViewById(R.id.tv_list_notice);
        // The user-info header is added once here; fillLoginInUserInfo, fillLoginOut and the
        // update methods later change what it shows.
        headerView = new UserInfoHeaderView(getAttachActivity());
        adapter.addHeaderView(headerView);
    }

    /**
     * The null check lets callers use this before initView has created the popup.
     */
    public void hideShieldFollowPop() {
        if (shieldFollowPopView != null && shieldFollowPopView.getVisibility() == View.VISIBLE) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the type and url from the arguments; if there are no arguments, the fields keep their
     * previous values.
     */
    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            fragmentType = arg.getString(fragmentTypeKey);
            url = arg.getString(urlKey);
        }
    }

    private long userId;
    private Handler handler;

    /**
     * Loads a page through rxAPI.fetchOverCache and passes the result, on the main thread, to
     * handleListResponse; the tracking event is sent even when the method returns early.
     */
    private void requestCachedListData(final int start, final int pageSize, final boolean hasAppend, final String loadType, final String fragmentType, final String sourcePosition) {
        StatServiceUtil.trackEventParams(new String[]{"DynamicList", "select", "getListData_" + hasAppend,
                "function", loadType,
                "position", fragmentType});
        userId = UserInfoManager.getInstance().getCustomerId();
        if (requesting || url == null) {
            return;
        }
        // The flag is set before the call so overlapping loads are dropped; handleResponse, the
        // error handler or an error status clears it.
        requesting = true;
        // url is non-null here because both helpers split it. Only getBundle(String, String) and
        // setArguments supply it; without one no request is sent.
        rxAPI.fetchOverCache(new UserInfoApi.UserBusinessCircleListRequest(userId, start, pageSize, getUrlQuery(url)), getUrlPath(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoApi.UserBusinessCircleListResponse>() {
                               @Override
                               public void call(UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse) {
                                   onResponse(userBusinessCircleListResponse);
                               }

                               public void onResponse(UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse) {
                                   handleListResponse(userBusinessCircleListResponse, start, hasAppend, fragmentType, sourcePosition);
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            public void onError(Throwable e) {
                                // A failed cached fetch only clears the flag; the list and the
                                // loading layout stay as they were.
                                requesting = false;
                            }
                        });
    }

    /**
     * 解析返回的数据
     */
    private void handleListResponse(UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse, int start, boolean hasAppend, String fragmentType, String sourcePosition) {
        // A null response or an error status only clears requesting.
        if (userBusinessCircleListResponse != null && !userBusinessCircleListResponse.isStatusError()) {
            // Unlike the network paths, this path sets pageIndex from start before handleResponse
            // increments it, so a cached page 0 leaves pageIndex at 1.
            pageIndex = start;
            if (pageIndex == 0) {
                showListNotice(userBusinessCircleListResponse.list_notice, sourcePosition);
            }
            publishAction = userBusinessCircleListResponse.publish_action;
            RxEvents.getInstance().post(UserCenterConstants.PUBLISH_ACTION_EVENT, publishAction);
            // Only this handler, reached from the cached path and from setFirstData, hides the
            // loading layout and shows the list.
            emptyViewLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            handleResponse(userBusinessCircleListResponse, hasAppend);
            YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessCircleListResponse.unread_comments_num);
            RxEvents.getInstance().post(EVENT_CANCEL_RED, fragmentType);
            // Waits 500 ms so the RecyclerView can lay out the new items before the visible range
            // is recomputed and videos autoplay.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    startPosition = layoutManager.findFirstVisibleItemPosition() - 1;
                    firstVisiblePosition = startPosition + 1;
                    visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                    autoPlayVideo();
                }
            }, 500);
        } else {
            requesting = false;
        }
    }

    /**
     * 显示通知
     *
     * @var content 通知内容
     */
    private void showListNotice(final String content, String sourcePosition) {
        // A non-empty notice is shown only when none is already visible, so a second response
        // within the 2 seconds neither replaces the text nor restarts the timer.
        if (!TextUtils.isEmpty(content)) {
            if (listNoticeText.getVisibility() != View.VISIBLE) {
                listNoticeText.setText(content);
                listNoticeText.setVisibility(View.VISIBLE);
                // Slides the notice in from one of its own heights above its place (y from -1 to
                // 0, relative to self) over 500 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(500);
                listNoticeText.setAnimation(translateAnimation);

                // After 2000 ms the notice slides back up by its own height and is hidden.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                        translateAnimation.setDuration(500);
                        listNoticeText.setAnimation(translateAnimation);
                        listNoticeText.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        } else {
            // On main_ lists, a first page with no notice after a manual refresh ("hand") shows a
            // no-updates toast.
            if (fragmentType.startsWith("main_") && pageIndex == 0 && "hand".equals(sourcePosition)) {
                ToastUtil.show("暂无更新，稍后再试");
            }
            listNoticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Set by callers when they add the QA header; a click on the QA view removes this header.
     */
    public View qaInfoView;

    /**
     * Builds a horizontal row of banner images, one per entry; each image has width 0 and weight
     * 1, so all images share the row evenly.
     */
    private View createQuickBuyView(final List<QuickBuyEntity> list) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(params);
            if (PluginApp.getInstance() != null) {
                ImageLoadManager.loadImage(PluginApp.getInstance(), list.get(i).bg_pic, imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    if (list.get(index).action_type == 1) {//购买竞价置顶
                        // Buying requires login; without it a toast is shown and the login flow
                        // opens on the attached activity.
                        if (PhoneNumberManager.getInstance().isLogin()) {
                            StatServiceUtil.trackEvent("dynamic_frag", "select", "buy_hot");
                            StatServiceUtil.trackEventParams(new String[]{"spend_tcoin", "business_source", "top_banner", "function", "buy_hot_dynamic"});
                            PluginWorkHelper.goBuyDynamicHot(list.get(index));
                        } else {
                            ToastUtil.show("请先登录");
                            PhoneNumberManager.getInstance().goLogin("", getAttachActivity());
                        }
                    } else {//进入商城商品详情页
                        StatServiceUtil.trackEvent("dynamic_frag", "select", "go_mall");
                        PluginWorkHelper.goMallDetail(list.get(index).spu_id, list.get(index).sku_id);
                    }
                }
            });
            layout.addView(imageView);
        }
        return layout;
    }

    /**
     * 问答HeaderView
     */
    public View getQaInfoView(final QaInfoEntity qaInfoEntity) {
        // Inflates the QA header with desc rendered as HTML. A click sends a logged-out user to
        // the login page; otherwise it opens target_url when present and removes the qaInfoView
        // header, so the header shows only until it is used.
        View viewRoot = LayoutInflater.from(getAttachActivity()).inflate(R.layout.view_head_qa_info_layout, null);
        TextView tvQaContent = viewRoot.findViewById(R.id.tv_qa_info);
        tvQaContent.setText(Html.fromHtml(qaInfoEntity.desc));
        viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                StatServiceUtil.trackEvent("business_circle_qa_info", "function", fragmentType);
                if (!PhoneNumberManager.getInstance().isLogin()) {
                    PhoneNumberManager.getInstance().goLoginPage("", PluginApp.getInstance(), false);
                } else {
                    if (qaInfoEntity != null && !TextUtils.isEmpty(qaInfoEntity.target_url)) {
                        PluginWorkHelper.jump(qaInfoEntity.target_url);
                    }
                    if (qaInfoView != null) {
                        adapter.removeHeader(qaInfoView);
                    }
                }
            }
        });
        return viewRoot;
    }

    /**
     * Network load used for load-more, refresh and the follow reloads. It never sets pageIndex
     * itself, so callers set pageIndex to match start: onRefresh and the follow handlers reset it
     * to 0, and load-more passes pageIndex directly.
     */
    private void requestListData(final int start, final int pageSize, final boolean hasAppend, final String loadType, final String fragmentType) {
        StatServiceUtil.trackEventParams(new String[]{"DynamicList", "select", "getListData_" + hasAppend,
                "function", loadType,
                "position", fragmentType});
        userId = UserInfoManager.getInstance().getCustomerId();
        if (requesting || url == null) {
            return;
        }
        requesting = true;
        api.fetchWithPath(new UserInfoApi.UserBusinessCircleListRequest(userId, start, pageSize, getUrlQuery(url)), getUrlPath(url), new IAPICallback<UserInfoApi.UserBusinessCircleListResponse>() {

            @Override
            public void failedResponse(IAPIRequest request, DataResponse response) {
                requesting = false;
                // Closes any progress dialog opened by the recommend-follow bar click.
                if (getAttachActivity() instanceof YmtPluginActivity) {
                    ((YmtPluginActivity) getAttachActivity()).dismissProgressDialog();
                }
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                // Requests of another type and null responses are ignored here.
                if (request instanceof UserInfoApi.UserBusinessCircleListRequest && response != null) {
                    UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse = (UserInfoApi.UserBusinessCircleListResponse) response.responseData;
                    if (userBusinessCircleListResponse != null && !userBusinessCircleListResponse.isStatusError()) {
                        // Errors from the notice are logged so that they do not stop the list
                        // update below.
                        try {
                            if (pageIndex == 0) {
                                showListNotice(userBusinessCircleListResponse.list_notice, "");
                            }
                        } catch (Exception e) {
                            LocalLog.log(e);
                        }

                        handleResponse(userBusinessCircleListResponse, hasAppend);
                        YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessCircleListResponse.unread_comments_num);
                        // The red-dot cancel event is posted only for the first page.
                        if (start == 0) {
                            RxEvents.getInstance().post(EVENT_CANCEL_RED, fragmentType);
                        }
                        // hot_spot is stored from every page, so a later page overwrites an
                        // earlier value.
                        hotSpot = userBusinessCircleListResponse.hot_spot;
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                                startPosition = layoutManager.findFirstVisibleItemPosition() - 1;
                                firstVisiblePosition = startPosition + 1;
                                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                                autoPlayVideo();
                            }
                        }, 500);
                    } else {
                        requesting = false;
                        if (getAttachActivity() instanceof YmtPluginActivity) {
                            ((YmtPluginActivity) getAttachActivity()).dismissProgressDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as requestListData, except that sourcePosition is forwarded to showListNotice and
     * the progress dialog is left alone.
     */
    private void requestListDataFromSource(final int start, final int pageSize, final boolean hasAppend, final String loadType, final String fragmentType, final String sourcePosition) {
        StatServiceUtil.trackEventParams(new String[]{"DynamicList", "select", "getListData_" + hasAppend,
                "function", loadType,
                "position", fragmentType});
        userId = UserInfoManager.getInstance().getCustomerId();
        if (requesting || url == null) {
            return;
        }
        requesting = true;
        api.fetchWithPath(new UserInfoApi.UserBusinessCircleListRequest(userId, start, pageSize, getUrlQuery(url)), getUrlPath(url), new IAPICallback<UserInfoApi.UserBusinessCircleListResponse>() {

            @Override
            public void failedResponse(IAPIRequest request, DataResponse response) {
                requesting = false;
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                if (request instanceof UserInfoApi.UserBusinessCircleListRequest && response != null) {
                    UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse = (UserInfoApi.UserBusinessCircleListResponse) response.responseData;
                    if (userBusinessCircleListResponse != null && !userBusinessCircleListResponse.isStatusError()) {
                        try {
                            if (pageIndex == 0) {
                                showListNotice(userBusinessCircleListResponse.list_notice, sourcePosition);
                            }
                        } catch (Exception e) {
                            LocalLog.log(e);
                        }

                        handleResponse(userBusinessCircleListResponse, hasAppend);
                        YmtPluginPrefrences.getInstance().setUnreadCommentMsgNum(userBusinessCircleListResponse.unread_comments_num);
                        if (start == 0) {
                            RxEvents.getInstance().post(EVENT_CANCEL_RED, fragmentType);
                        }
                        hotSpot = userBusinessCircleListResponse.hot_spot;
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                                startPosition = layoutManager.findFirstVisibleItemPosition() - 1;
                                firstVisiblePosition = startPosition + 1;
                                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                                autoPlayVideo();
                            }
                        }, 500);
                    } else {
                        requesting = false;
                    }
                }
            }
        });
    }

    /**
     * Replaces the whole list with the response result and redraws; the cast requires a list
     * response.
     */
    private void updateListData(IAPIResponse response) {
        List<UserBusinessCircleEntity> result = ((UserInfoApi.UserBusinessCircleListResponse) response).getResult();
        dataList.clear();
        dataList.addAll(result);
        adapter.notifyDataSetChanged();
    }


    /**
     * Shared success handler: it clears requesting and the progress dialog, rebuilds or extends
     * dataList, shows or hides the recommend-follow panel, and advances paging.
     */
    private void handleResponse(IAPIResponse response, boolean hasAppend) {
        UserInfoApi.UserBusinessCircleListResponse userBusinessCircleListResponse = (UserInfoApi.UserBusinessCircleListResponse) response;
        List<UserBusinessCircleEntity> entities = userBusinessCircleListResponse.getResult();
        requesting = false;
        if (getAttachActivity() != null && getAttachActivity() instanceof YmtPluginActivity) {
            ((YmtPluginActivity) getAttachActivity()).dismissProgressDialog();
        }
        if (!response.isStatusError()) {
            // A fresh load (hasAppend false) or page 0 starts from an empty list; load-more
            // appends to the existing entries.
            if (!hasAppend || pageIndex == 0) {
                dataList.clear();
            }
            // An empty first page becomes one placeholder entry with style "empty", whose text
            // depends on the login flag read in setUserVisibleHint.
            if (pageIndex == 0 && (entities == null || entities.size() == 0)) {
                UserBusinessCircleEntity entity = new UserBusinessCircleEntity();
                entity.style = "empty";
                if (hasPhoneNumber) {
                    entity.content = "暂无动态，赶快发布";
                } else {
                    entity.content = "请先登陆抓鱼";
                }
                dataList.add(entity);
            }

            if (entities != null) {
                dataList.addAll(entities);
            }
            if (adapter != null) {
                adapter.updateData(dataList);
            }

            // The recommend-follow panel appears only when page 0 holds exactly one entry with
            // style recommend_follow; that entry's candidates become recommendFollowList and the
            // counter restarts at 0. Any other response hides the panel and drops the list.
            if (pageIndex == 0 && entities != null && userBusinessCircleListResponse.result.size() == 1
                    && "recommend_follow".equals(userBusinessCircleListResponse.result.get(0).style)) {
                recommendFollowAllLayout.setVisibility(View.VISIBLE);
                recommendFollowBottomLayout.setVisibility(View.VISIBLE);
                if (recommendFollowList != null) {
                    recommendFollowList.clear();
                    recommendFollowList = null;
                }
                recommendFollowList = entities.get(0).recommend_follow_list;
                recommendFollowEntity = entities.get(0);
                followAllText.setEnabled(true);
                followCountText.setText(Html.fromHtml("至少要关注一位田友哦"));
                recommendFollowCount = 0;
            } else {
                if (recommendFollowList != null) {
                    recommendFollowList.clear();
                    recommendFollowList = null;
                }
                recommendFollowAllLayout.setVisibility(View.GONE);
                recommendFollowBottomLayout.setVisibility(View.GONE);
            }
            if (fragmentType.startsWith("main_") && pageIndex == 0 && dataList.size() == 0) {
                ToastUtil.show("暂无更新，稍后再试");
            }
            // pageIndex moves on to the next page, and hasMore is true only when next equals 1.
            pageIndex++;
            hasMore = userBusinessCircleListResponse.getNext() == 1;
        }

    }


    /**
     * Appends only entities not already present by equals, so an entry repeated across pages is
     * skipped; creates the list first if it is null.
     */
    private void appendEntities(List<UserBusinessCircleEntity> entities) {
        if (entities != null) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            for (UserBusinessCircleEntity entity : entities) {
                if (Collections.frequency(dataList, entity) < 1) {
                    dataList.add(entity);
                }
            }
        }
    }

    /**
     * A non-null recyclerView means initView has run and the adapter exists.
     */
    public void addHeaderView(View view) {
        if (view != null && recyclerView != null) {
            adapter.addHeaderView(view);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (view != null && recyclerView != null) {
            adapter.removeHeader(view);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each time the page becomes visible, the login flag is refreshed, page 0 is reloaded from the
     * cache and the header is updated; when the page is hidden, JCVideoPlayer playback stops.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hasPhoneNumber = PhoneNumberManager.getInstance().isLogin();
        if (isVisibleToUser) {
            initGetData();
            if (headerView != null) {
                headerView.setInfo(hasPhoneNumber, "", null);
                getUnreadNotifications();
            }
        } else {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Runs an already-fetched first page through the cached-path handler; requesting is set first
     * because the handler clears it, just as it does after a real request.
     */
    public void setFirstData(UserInfoApi.UserBusinessCircleListResponse listResponse) {
        requesting = true;
        handleListResponse(listResponse, 0, false, fragmentType, "");
        recyclerView.scrollToPosition(0);
    }

    public void initPublishButton() {
        RxEvents.getInstance().post(
                UserCenterConstants.PUBLISH_ACTION_EVENT, publishAction);
    }

    /**
     * Redraws only when init is set to false.
     */
    public void setAdapterInit(boolean init) {
        if (adapter != null) {
            adapter.setInit(init);
            if (!init) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void payByTcoin(MerchantSku merchantSku) {
    }


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        // Follow-all starts the batch follow. The bottom bar reloads page 0 only after at least
        // one follow and while no request is running, and it opens a progress dialog that
        // handleResponse or the failure branch closes.
        switch (v.getId()) {
            case R.id.tv_follow_all:
                batchFollowRecommendUsers();
                break;
            case R.id.rl_recommend_follow_bottom:
                if (recommendFollowCount > 0 && !requesting) {
                    ((YmtPluginActivity) getContext()).showProgressDialog();
                    pageIndex = 0;
                    hasMore = true;
                    requestListData(0, pageSize, false, refreshAction, fragmentType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh resets paging, stops JCVideoPlayer playback and reloads page 0 over the
     * network.
     */
    @Override
    public void onRefresh() {
        RxEvents.getInstance().post(UserCenterConstants.LIST_SCROLL_EVENT, "");
        pageIndex = 0;
        hasMore = true;
        JCVideoPlayer.releaseAllVideos();
        requestListData(0, pageSize, false, refreshAction, fragmentType);
    }

    private UnBinder eventUnBinder;
    private View placeholderView = null;

    @Override
    public void onDestroy() {
        // Bus receivers are unbound before super.onDestroy so that no event reaches the fragment
        // during teardown; the adapter is then released and cleared.
        if (eventUnBinder != null && !eventUnBinder.isUnbind()) {
            eventUnBinder.unbind();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public void onBuyHot(MerchantSku merchantSku) {
        EventManagerHelper.doPayWithTcoin(merchantSku);
    }

    /**
     * Returns the text after the first '?', or null when there is none; for example
     * "feed/list?type=2" gives "type=2", and "a?b?c" gives "b".
     */
    private String getUrlQuery(String url) {
        String[] combined = url.split("\\?");
        if (combined.length == 1) {
            return null;
        }
        return combined[1];
    }

    /**
     * Returns everything before the first '?', or the whole url when it has no '?'.
     */
    private String getUrlPath(String url) {
        String[] combined = url.split("\\?");
        return combined[0];
    }

    /**
     * Counts a follow only when the event type equals fragmentType and the candidate list is
     * non-empty; once every candidate is followed (for example 3 of 3), follow-all is disabled.
     */
    @Receive(tag = "add_recommend_user")
    public void addRecommendUser(String type) {
        if (!TextUtils.isEmpty(type) && type.equals(fragmentType) && recommendFollowList != null && recommendFollowList.size() > 0) {
            recommendFollowCount++;
            followCountText.setText(Html.fromHtml("已关注<font color='#ff7901'>" + recommendFollowCount + "</font>田友 现在就去看看 >"));
            if (recommendFollowBottomLayout.getVisibility() != View.VISIBLE) {
                recommendFollowBottomLayout.setVisibility(View.VISIBLE);
            }
            if (recommendFollowCount == recommendFollowList.size()) {
                followAllText.setEnabled(false);
            }
        }
    }

    /**
     * Decrements without going below 0, restores the prompt text when the count reaches 0, and
     * re-enables follow-all while the count is below the number of candidates.
     */
    @Receive(tag = "remove_recommend_user")
    public void removeRecommendUser(String type) {
        if (!TextUtils.isEmpty(type) && type.equals(fragmentType) && recommendFollowList != null && recommendFollowList.size() > 0) {
            if (recommendFollowCount > 0) {
                recommendFollowCount--;
            }
            if (recommendFollowCount > 0) {
                followCountText.setText(Html.fromHtml("已关注<font color='#ff7901'>" + recommendFollowCount + "</font>田友 现在就去看看 >"));
            } else {
                followCountText.setText(Html.fromHtml("至少要关注一位田友哦"));
            }
            if (recommendFollowCount < recommendFollowList.size()) {
                followAllText.setEnabled(true);
            }
        }

    }

    /**
     * 批量关注用户(只关注需要关注的用户)
     */
    private void batchFollowRecommendUsers() {
        StatServiceUtil.trackEvent("recommend_follow_module", "function", "batch_add_recommend_follow");
        // Collects the ids of candidates with a non-zero customer id and relation 1; the list is
        // empty if no candidate qualifies.
        final List<Long> list = new ArrayList<>();
        if (recommendFollowList != null && recommendFollowList.size() > 0) {
            for (FollowCustomerInfoEntity entity : recommendFollowList) {
                if (entity.client_customer_id != 0 && entity.relation == 1) {
                    list.add(entity.client_customer_id);
                }
            }
        }
        // The progress dialog is opened after this call starts and is closed inside the callback.
        batchFollowSubscription = PluginWorkHelper.batchAddUsersInPhoneBook(list, "", "", new SimpleEventCallback<Boolean>() {
            @Override
            public void onCallback(final Boolean success) {
                // The subscription is cancelled on the first callback; the dialog and view changes
                // below are posted to the UI thread through the activity.
                if (batchFollowSubscription != null && !batchFollowSubscription.isUnsubscribed()) {
                    try {
                        batchFollowSubscription.unsubscribe();
                        batchFollowSubscription = null;
                    } catch (Throwable throwable) {
                        LocalLog.log(throwable);
                    }
                }

                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((YmtPluginActivity) getContext()).dismissProgressDialog();
                        if (success) {
                            followAllText.setEnabled(false);
                            // After a successful follow, the followed ids are sent with
                            // insertNewCollectRequest; if that succeeds, page 0 is reloaded, which
                            // hides the panel unless the first page is again a lone
                            // recommend_follow entry.
                            api.fetch(new UserInfoApi.insertNewCollectRequest(list), new IAPICallback<UserInfoApi.insertNewCollectResponse>() {

                                @Override
                                public void completedResponse(IAPIRequest request, DataResponse response) {
                                    if (request instanceof UserInfoApi.insertNewCollectRequest && response != null
                                            && !((UserInfoApi.insertNewCollectResponse) response.responseData).isStatusError()) {
                                        pageIndex = 0;
                                        hasMore = true;
                                        requestListData(0, pageSize, false, refreshAction, fragmentType);
                                    }
                                }

                                @Override
                                public void failedResponse(IAPIRequest request, DataResponse response) {
                                }
                            });
                        }
                    }
                });

            }
        }, "business_circle", recommendFollowEntity.getStag());
        ((YmtPluginActivity) getContext()).showProgressDialog();
    }

    /**
     * 视频播放控制
     */
    public void autoPlayVideo() {
        // Walks the first visibleCount attached children. A feed video starts muted only when it
        // has a video URI and its player is fully on screen (visible rect top 0 and bottom equal
        // to its height, for example 0 to 400 for a 400 px player); any other player is paused.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i < visibleCount; i++) {//有效位置内的进行遍历
                //找到目前的Item，如果正在播放，则继续
                //如果Item稍有变化，则暂停继续播放
                if (layoutManager != null
                        && layoutManager.getChildAt(i) != null) {
                    if ((layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView)
                            || (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                        AbstractPlayer playerInstance = null;
                        if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                            playerInstance = ((BusinessCircleTopLineAdView) layoutManager.getChildAt(i).
                                    findViewWithTag("child")).videoPlayer;
                        } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                            playerInstance = ((BusinessCircleMiddlePicView) layoutManager.getChildAt(i).
                                    findViewWithTag("child")).videoPlayer;
                        }
                        if (playerInstance == null) {
                            continue;
                        } else {
                            Rect localVisibleRect = new Rect();
                            playerInstance.getLocalVisibleRect(localVisibleRect);
                            int height = playerInstance.getHeight();

                            if (localVisibleRect.top == 0 && localVisibleRect.bottom == height) {
                                //等于零说明全部显示
                                if (!TextUtils.isEmpty(playerInstance.getVideoURI())) {
                                    playerInstance.start();
                                    playerInstance.setSilencePattern(true);
                                }

                            } else {
                                playerInstance.pause();
                            }
                        }
                    }
                }
            }
            // Any JCVideoPlayer playback is stopped after each pass.
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * When logged in, places the popup px_100 above the tapped y, otherwise at the top; negative
     * targets clamp to 0. For example, if px_100 is 100 pixels, y 60 gives -40, which becomes 0.
     */
    @Override
    public void onShowShieldFollowPop(int[] xyArray, UserBusinessCircleEntity entity, String stag) {
        if (shieldFollowPopView != null) {
            if (shieldFollowPopView.getVisibility() == View.VISIBLE) {
                shieldFollowPopView.setVisibility(View.GONE);
            }
            float targetY = 0;
            if (PhoneNumberManager.getInstance().isLogin()) {
                targetY = xyArray[1] - getResources()
                        .getDimensionPixelSize(R.dimen.px_100);
            }

            if (targetY < 0) {
                shieldFollowPopView.setY(0);
            } else {
                shieldFollowPopView.setY(targetY);
            }

            shieldFollowPopView.setVisibility(View.VISIBLE);
            shieldFollowPopView.setUpView(entity, stag);
        }
    }

    /**
     * Removes the entry from dataList by equals and redraws, then hides the popup.
     */
    @Override
    public void onShieldFollow(UserBusinessCircleEntity userBusinessCircleEntity) {
        if (userBusinessCircleEntity != null) {
            if (!ListUtil.isEmpty(dataList)) {
                dataList.remove(userBusinessCircleEntity);
                adapter.notifyDataSetChanged();
            }
        }
        if (shieldFollowPopView != null) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnshieldFollow(UserBusinessCircleEntity userBusinessCircleEntity) {
        adapter.notifyDataSetChanged();
        if (shieldFollowPopView != null) {
            shieldFollowPopView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only entries that have a preview or video URL, then opens the viewer at imagePosition;
     * collect != 0 is passed as the collected flag.
     */
    @Override
    public void onImageVideoClick(List<VideoPicPreviewEntity> cvDataValue, UserBusinessCircleEntity userBusinessCircleEntity, int imagePosition) {
        if (cv_image_video != null) {
            List<VideoPicPreviewEntity> cvData = new ArrayList<>();
            for (VideoPicPreviewEntity entity : cvDataValue) {
                if (!TextUtils.isEmpty(entity.getPre_url()) || !TextUtils.isEmpty(entity.getV_url())) {
                    cvData.add(entity);
                }
            }
            cv_image_video.setUpView(cvData, userBusinessCircleEntity.nick_name, userBusinessCircleEntity.customer_id, userBusinessCircleEntity.collect != 0,
                    userBusinessCircleEntity.content, userBusinessCircleEntity.location, imagePosition, false);
            cv_image_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    /**
     * Releases the feed video players when the fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseVideos();
    }

    /**
     * Unlike autoPlayVideo, walks every attached child and calls releaseVideo on each feed player
     * view.
     */
    private void releaseVideos() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                if (layoutManager != null
                        && layoutManager.getChildAt(i) != null) {
                    if ((layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView)
                            || (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView)) {
                        if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleTopLineAdView) {
                            ((BusinessCircleTopLineAdView) layoutManager.getChildAt(i).
                                    findViewWithTag("child")).releaseVideo();
                        } else if (layoutManager.getChildAt(i).findViewWithTag("child") instanceof BusinessCircleMiddlePicView) {
                            ((BusinessCircleMiddlePicView) layoutManager.getChildAt(i).
                                    findViewWithTag("child")).releaseVideo();
                        }

                    }
                }
            }
        }
    }

    /**
     * Adds one to the forward count of every entry with this dynamic_id and redraws once for each
     * match.
     */
    public void addForwardCount(String dynamicId) {

        if (!TextUtils.isEmpty(dynamicId)) {
            for (UserBusinessCircleEntity userBusinessCircleEntity : dataList) {
                if (dynamicId.equals(userBusinessCircleEntity.dynamic_id)) {
                    userBusinessCircleEntity.forward_count += 1;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The adapter receives this view when initView constructs it, so a later call does not reach
     * an existing adapter.
     */
    public void setBc_comment_input(BCommentInputView bc_comment_input) {
        this.bc_comment_input = bc_comment_input;
    }

    /**
     * Reads the type and url as soon as arguments are set, so they are available before
     * onCreateView.
     */
    @Override
    public void setArguments(Bundle args) {
        if (args != null) {
            fragmentType = args.getString(DynamicListMineFragment.fragmentTypeKey);
            url = args.getString(urlKey);
        }
        super.setArguments(args);
    }

    public boolean isScrollFirst() {
        // True when there is no layout manager yet, the adapter has no items, item 0 is fully
        // visible, or item 0 is laid out with its top at 0.
        return layoutManager == null || adapter.getItemCount() <= 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.findViewByPosition(0) != null && layoutManager.findViewByPosition(0).getTop() == 0;
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Resets paging and reloads page 0 from the network tagged "hand", which enables the
     * no-updates toast, then jumps to the top without waiting for the response.
     */
    public void refresh() {
        pageIndex = 0;
        hasMore = true;
        initGetData("hand");
        recyclerView.scrollToPosition(0);
    }

    /**
     * Callback run at the end of each onCreateView call.
     */
    public interface FragmentLifestyleListener {
        void onViewCreated();
    }

    public void setFragmentLifestyleListener(FragmentLifestyleListener listener) {
        this.lifestyleListener = listener;
    }

    /**
     * userInfo must be non-null, because its nickname is read for the header.
     */
    public void fillLoginInUserInfo(UserInfoEntity userInfo) {
        if (headerView != null) {
            headerView.setInfo(true, userInfo.nickname, userInfo);
        }
    }

    public void fillLoginOut() {
        if (headerView != null) {
            headerView.setInfo(false, "", null);
        }
    }

    /**
     * Does nothing until initView has created the header.
     */
    public void updateUnreadNotifications(int unreadNotifications) {
        if (headerView != null) {
            headerView.updateUnreadNotifications(unreadNotifications);
        }
    }

    public void updateUnreadMessage(int unreadComments) {
        if (headerView != null) {
            headerView.updateUnreadMessage(unreadComments);
        }
    }
}
