/*
 * Shows a scrolling feed of follow cards with pull-to-refresh, load-more, a back-to-top button and
 * a comment input that moves with the soft keyboard. onResume checks phone binding and calls
 * makeData, which asks the presenter for the first page; the presenter answers through
 * followDataGeted or followDataGetError. On a refresh, followDataGeted rebuilds the shared follows
 * list as a message-entrance card at index 0, then any phonebook card, then feed items, and pushes
 * it to the adapter. getFollowPhoneBook runs as a separate request and edits index 1 of the same
 * list when it returns. The loadingFollows flag blocks overlapping makeData calls until a result,
 * an error or onPause clears it.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.view.BusinessCircleTitleBar;
import com.cyrotec.app.mass.ymt_main.view.FollowCommentInputView;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.ui.button.BackToTopButton;
import com.cyrotec.app.plugin.common.ui.tips.CommonTips;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Map;

/**
 * The implemented interfaces make this activity the callback target for the feed views, the
 * presenter, the title bar, the phone helper and the load-more list.
 */
@PageInfo(
        business = "jishi",
        owner = "张三",
        pageName = "生意圈列表",
        pageSubtitle = ""
)
public class BusinessCircleListActivity extends YmtMainActivity implements FollowCommentPraiseView.IShowPraiseList, FollowCommentPraiseView.onClickDelMoment, MainFollowListPresenter.IView, BusinessCircleTitleBar.OnPageTopCallBack, PhoneUtil.JumpCallback, LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Joined with a remind_id to form a preference key; once that key is true, initPublishPop
     * never shows the prompt with that id again.
     */
    public static final String PUBLISH_POP_KEY = "publish_pop";
    /**
     * Backs the adapter and is edited in place by the refresh, load-more, phonebook and delete
     * paths; after a refresh, index 0 is the message-entrance card and index 1 may be the
     * phonebook card.
     */
    ArrayList<UserFollowCardEntity> follows = new ArrayList();
    /**
     * Last window-frame height recorded by the keyboard listener; 0 means no baseline has been
     * taken yet.
     */
    int lastVisibleHeight;
    MainFollowAdapter adapter;
    LoadMoreRecyclerView recyclerView;
    MainFollowListPresenter presenter;
    private PullToRefreshLayoutWithHeaderView refreshLayout;
    /**
     * Latest non-empty phonebook card, or null; followDataGeted inserts it at the head of a
     * refreshed list.
     */
    UserFollowCardEntity phoneCardEntity;
    /**
     * Set by jump() when the user leaves to grant contact permission; onResume reads it to reload
     * the card, then clears it.
     */
    private boolean pendingPermissionCheck;
    FollowCommentInputView bottomInputView;
    View decorView;
    private BackToTopButton backToTopButton;
    private LinearLayoutManager layoutManager;
    private UnBinder eventUnBinder;
    /**
     * True while a first-page or next-page request is outstanding; makeData returns early while it
     * is set.
     */
    private boolean loadingFollows = false;
    private boolean hasPhoneNumber = false;
    /**
     * A value of -1 means no scroll is pending; any value of 0 or more is used once by the
     * keyboard listener, then reset.
     */
    int pendingInputHeight = -1;
    CommonTips publishTips;
    private MainPageApi.RemindPopInfo remindPopInfo;
    BusinessCircleTitleBar titleBar;
    /**
     * Height of the standard bar (px_88) plus the status bar height, computed in initView.
     */
    private int titleBarHeight;
    /**
     * Kept so that onResume can dismiss a praise list still open when the user returns.
     */
    private PraiseListDialogFragment praiseListDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up all its views by id;
        // the event registration is released in onDestroy.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setStatusBarMode(this, true);
        setContentView(R.layout.fragment_sub_main_follow);
        eventUnBinder = RxEvents.getInstance().binding(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initView() {
        decorView = getWindow().getDecorView();

        // Detects the soft keyboard by comparing the window's visible height between layout
        // passes. Example: baseline 1800 and now 1000 gives diff 800, which is over 200, so the
        // input view gets 800 px of bottom padding and the baseline becomes 1000; a later return
        // to 1800 clears the padding.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                // The first pass only records the baseline, since there is nothing to compare
                // against yet.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;//第一次visibleHeight为正常值
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                int diff = lastVisibleHeight - visibleHeight;


                // 说明软键盘显示
                if (diff > 200) {
                    if (pendingInputHeight >= 0) {
                        // Example: pendingInputHeight 1500 and visible height 1000 scroll the list
                        // by 1500 - 1000 + 200 = 700 px; the pending value is then reset so that
                        // the scroll happens only once.
                        scrollBy(pendingInputHeight - visibleHeight + 200);
                        pendingInputHeight = -1;
                    }
                    bottomInputView.setPaddingBottom(diff);
                    lastVisibleHeight = visibleHeight;
                } else if (visibleHeight - lastVisibleHeight > 200) {//说明软键盘隐藏
                    bottomInputView.setPaddingBottom(0);
                    lastVisibleHeight = visibleHeight;
                }

            }
        });

        presenter = new MainFollowListPresenter(this);
        titleBar = findViewById(R.id.bc_title_bar);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight((Context) this);
        // The bar spans the status bar as well, so the content beneath starts at the same height
        // on devices with different status bars.
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.px_88) + statusBarHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setOnPageTopCallBack(this);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        //设置刷新，图标移动
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onCanRefreshing(View v) {

            }

            @Override
            public void onPulling(View v) {
                // While pulling, the title bar and any shown publish prompt are hidden;
                // onRefreshed restores both.
                if (titleBar != null) {
                    titleBar.setAlpha(0f);
                }

                if (publishTips != null && publishTips.isDisplay()) {
                    publishTips.setAlpha(0);
                }
            }

            @Override
            public void onRefreshing(View v) {
                // 无网络时直接结束刷新
                if (NetUtil.getNetworkState(BaseYMTApp.getContext()) == 0) {
                    if (recyclerView != null) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                followDataGetError();
                            }
                        }, 1000);
                    }
                    followDataGetError();
                } else {
                    // When online, the phonebook card request and the first-page request are sent
                    // together; whichever returns second decides the final list contents.
                    getFollowPhoneBook();

                    if (null != presenter) {
                        presenter.fetchFollowList(true, false);
                    }
                }
            }

            @Override
            public void onRefreshed() {
                if (titleBar != null) {
                    titleBar.setAlpha(1f);
                }

                if (publishTips != null && publishTips.isDisplay()) {
                    publishTips.setAlpha(1);
                }

                if (recyclerView != null) {
                    // Re-enabled here because a load-more that ended or failed before the refresh
                    // may have left it off.
                    recyclerView.setLoadMoreEnabled(true);
                }
            }
        });
        refreshLayout.setEnabled(true);
        recyclerView = findViewById(R.id.rv_follow_list);

        bottomInputView = findViewById(R.id.view_input_comment);
        bottomInputView.setSource("moment");

        backToTopButton = findViewById(R.id.bt_back_to_top);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Drops a second tap that comes too soon after the first, as XClickUtil judges it,
                // so the scroll is not triggered twice.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                scrollToTopAndHide();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Must run after recyclerView and the other views are looked up, since it uses
        // recyclerView directly.
        setupRecyclerView();
        try {
            // Sets the list's private fling-speed cap to 6000 by reflection; on failure the
            // exception is logged and the list keeps its default cap.
            ReflectUtil.setFieldValue(recyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity");
            e.printStackTrace();
        }
    }


    /**
     * 加载数据
     *
     * @param loadPhoneCard 是否加载通信录卡片
     */
    public void makeData(boolean loadPhoneCard) {
        //正在加载时不重复加载
        if (loadingFollows) {
            return;
        }
        // Cleared by followDataGeted, followDataGetError and onPause; without that, every later
        // makeData would return early.
        loadingFollows = true;
        // Dropping the old card means a refresh that returns before the new card request shows no
        // stale card.
        phoneCardEntity = null;
        //需要时刷新通信录卡片
        if (loadPhoneCard) {
            getFollowPhoneBook();
        }
        if (null != presenter) {
            presenter.fetchFollowList(true, false);
        }
        if (recyclerView != null) {
            // Scrolls to the top at once, without waiting for the new page, and re-opens load-more
            // for the fresh list.
            recyclerView.scrollToPosition(0);
            recyclerView.setLoadMoreEnabled(true);
        }
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Without a bound phone the user is sent to SMS verification and no feed is loaded on this
        // resume.
        hasPhoneNumber = PhoneNumberManager.getInstance().isPhoneBound();
        if (!hasPhoneNumber) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), hasPhoneNumber);
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        boolean isLoadPhoneCard = false;//是否加载通信录卡片
        //通信录权限
        if (pendingPermissionCheck && PhoneUtil.getInstance().getPermission() != 0) {
            phoneCardEntity = null;
            this.makeData(true);
            pendingPermissionCheck = false;//未跳转状态
        } else {
            isLoadPhoneCard = true;
        }
        PhoneUtil.getInstance().revertPermission();
        //关注列表为空时
        if (null == follows || ListUtil.isEmpty(follows)) {//首次进入 加载
            // If the branch above already called makeData, loadingFollows is set and this second
            // call returns at once, so only one request goes out.
            this.makeData(isLoadPhoneCard);
        } else {
            //关注列表不为空 但只有一个 且有通信录卡片 加载卡片
            if (follows.size() == 1 && phoneCardEntity != null && isLoadPhoneCard) {
                this.makeData(isLoadPhoneCard);
            }
        }
        if (null != praiseListDialog) {
            // Closes a praise list left open when the user comes back to this screen.
            praiseListDialog.dismiss();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag so that a request whose reply has not arrived does not block the
        // makeData calls in the next onResume.
        loadingFollows = false;
    }

    @Override
    public void onLoadMore() {
        // Sets the flag without checking it; fetchFollowList(false, true) requests the next page,
        // which followDataGeted handles in its load-more branch.
        loadingFollows = true;
        if (null != presenter) {
            presenter.fetchFollowList(false, true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx) {
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        // Every scroll step posts "hide_pop_layout", so any listener that closes its pop-up does
        // so while the list moves.
        RxEvents.getInstance().post("hide_pop_layout", true);
        double offset = recyclerView.computeVerticalScrollOffset();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null && manager instanceof LinearLayoutManager) {
            // The title bar's inner alpha stays 0 up to 350 px of scroll and then rises 1 per 25
            // px; at an offset of 400, (400 - 350) / 25 = 2.0 is passed.
            titleBar.setAlphaInner(Math.abs(offset) > 350 ? Math.abs((offset - 350)) / 25.0 : 0);
        }

        if (layoutManager != null) {
            int lastVisibilePosition = layoutManager.findLastVisibleItemPosition();
            if (backToTopButton != null) {
                // The button shows once the last visible position reaches 7 and hides below that;
                // the visibility checks avoid setting the same state again on each scroll.
                if (lastVisibilePosition >= 7) {
                    if (backToTopButton.getVisibility() != View.VISIBLE) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backToTopButton.getVisibility() == View.VISIBLE) {
                        backToTopButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }


    public void clear() {
        // Empties the list in place, so the adapter, which receives the same instance, is then
        // told to show nothing.
        if (null != follows && !follows.isEmpty()) {
            follows.clear();
        }
        if (null != adapter) {
            adapter.updateData(follows);
        }
    }

    public void initPublishPop(MainPageApi.RemindPopInfo remindPopInfo) {
        // A missing prompt, an empty text, a stored dismissal or a prompt already on screen each
        // return early and show nothing.
        if (remindPopInfo == null || TextUtils.isEmpty(remindPopInfo.remind_text)) {
            return;
        }
        boolean popRecord = YmtPluginPrefrences.getInstance().getBool(PUBLISH_POP_KEY + remindPopInfo.remind_id, false);
        if (popRecord) {
            return;
        }
        if (publishTips == null) {
            publishTips = new CommonTips(this);
        }

        if (publishTips.isDisplay()) {
            return;
        }

        this.remindPopInfo = remindPopInfo;
        // The prompt is the screen width minus px_60 wide; its top offset is titleBarHeight when
        // that exceeds px_88, meaning a status bar height above 0, and px_128 otherwise.
        publishTips.displayTips((ViewGroup) findViewById(R.id.root_view), DisplayUtil.getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.px_60), titleBarHeight > getResources().getDimensionPixelOffset(R.dimen.px_88) ? titleBarHeight : getResources().getDimensionPixelOffset(R.dimen.px_128), remindPopInfo.remind_text, true);
    }


    public void dismissPublishPop() {
        // Does nothing unless a prompt is on screen; dismissing records the prompt's id so that
        // this prompt is not shown again.
        if (publishTips != null && publishTips.isDisplay()) {
            publishTips.dismiss();
            publishTips.removeAll();
            publishTips = null;
            if (remindPopInfo != null) {
                YmtPluginPrefrences.getInstance().save(PUBLISH_POP_KEY + remindPopInfo.remind_id, true);
            }
        }
    }

    @Override
    public void followDataGeted(boolean isRefresh, boolean isLoadMore, MainPageApi.MainFollowResponse followResult) {
        // Cleared first, so that a new load may start even if an exception is thrown later in this
        // method.
        this.loadingFollows = false;
        // Rebuild order: clear the list, add the phonebook card, add the feed items, then insert
        // the entrance at 0, giving [entrance, card, items...], or [entrance, items...] when there
        // is no card.
        if (isRefresh) {//首次进入，下拉刷新
            if (null != follows && !follows.isEmpty()) {
                follows.clear();
            }
            //先加通信录卡片
            if (phoneCardEntity != null) {
                follows.add(phoneCardEntity);
            }
            //再加feed流
            if (followResult.getResult() != null) {
                follows.addAll(followResult.getResult());
            }
            //生意圈消息入口 + 新消息数量
            titleBar.setImageResource(followResult.getUser_avatar());
            titleBar.setTvTitle(followResult.getTitle());
            titleBar.showAvatarShoot(followResult.getShoot_icon());
            UserFollowCardEntity messageEntrance = new UserFollowCardEntity();
            messageEntrance.style = "image";
            messageEntrance.head_img = followResult.getHead_img();
            messageEntrance.unread_num = followResult.getUnread_num();
            // The entrance is built from header fields of the response and always takes index 0,
            // shifting the card to index 1 where getFollowPhoneBook looks for it.
            follows.add(0, messageEntrance);
            if (null != adapter) {
                adapter.setIsRefresh(true);
                adapter.setEmptyView(new TextView(this));
                adapter.updateData(follows);
            }
            //消息页刷新
            RxEvents.getInstance().post("refreshMessage", "true");
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            //生意圈发布冒泡提示
            initPublishPop(followResult.remind_info);
        } else if (isLoadMore) {//加载更多
            // The next page is appended after the existing items; the entrance and the card keep
            // their places.
            if (follows == null) {
                follows = new ArrayList<>();
            }
            if (followResult.getResult() != null) {
                follows.addAll(followResult.getResult());
            }
            if (followResult.getResult() != null && !followResult.getResult().isEmpty()) {
                recyclerView.loadMoreComplete();
            } else {
                // An empty page with next == 1 moves the presenter's offset on by one page, for
                // example from 20 to 30 with a page size of 10, so that the next load-more skips
                // it; any other next value ends load-more.
                if (followResult.getNext() == 1) {
                    if (null != presenter) {
                        presenter.setPageOffset(presenter.getPageOffset() + presenter.getPageSize());
                    }
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.loadMoreEnd();
                }
            }
            if (null != adapter) {
                adapter.setIsRefresh(false);
                adapter.updateData(follows);
            }
        }

    }

    public NBSTraceUnit _nbs_trace;


    /**
     * The adapter is created once, with this activity as three of its listeners; on a later call
     * it only receives the new layout manager. initLoadMore runs only when the list has no adapter
     * yet, so the load-more listener is attached once.
     */
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this);
        if (layoutManager != null) {
            if (adapter == null) {
                if (getActivity() != null && layoutManager != null) {
                    adapter = new MainFollowAdapter(getActivity(), layoutManager, this, this, this);
                }
            } else {
                adapter.setLayoutManager(layoutManager);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        if (recyclerView != null) {
            if (recyclerView.getAdapter() == null) {
                if (null != adapter) {
                    recyclerView.setAdapter(adapter);
                    recyclerView.initLoadMore(this);
                }
            }
        }
    }

    @Override
    public void followDataGetError() {
        loadingFollows = false;
        recyclerView.loadMoreFailed();
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void jump() {
        // Called by PhoneUtil when it leaves for the permission screen; onResume then knows to
        // check the permission result.
        pendingPermissionCheck = true;
    }

    /**
     * 获得通信录卡片
     */
    public void getFollowPhoneBook() {
        // Cleared before the request, so the card stays null if the request fails or returns an
        // error status.
        phoneCardEntity = null;
        api.fetch(new MainPageApi.PhoneCardRequest(), new APICallback<MainPageApi.PhoneCardResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handlePhoneCardResponse(request, (MainPageApi.PhoneCardResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String rawResponse, Header[] headers) {
                super.failedResponse(statusCode, rawResponse, headers);
            }

            public void handlePhoneCardResponse(IAPIRequest request, MainPageApi.PhoneCardResponse response) {
                if (response == null || response.isStatusError()) {
                    return;
                }
                phoneCardEntity = response.result;
                // A card with title, button and more all null counts as empty. An existing
                // phonebook card at index 1 is removed only when the list has at least two items.
                if (phoneCardEntity == null || (phoneCardEntity.title == null && phoneCardEntity.button == null && phoneCardEntity.more == null)) {
                    phoneCardEntity = null;
                    if (follows.size() > 1) {
                        UserFollowCardEntity entity = follows.get(1);
                        if (entity != null && entity.style != null && entity.style.equals("phonebook")) {
                            follows.remove(1);
                            if (null != adapter) {
                                adapter.updateData(follows);
                            }
                        }
                    }
                } else {
                    if (follows != null) {
                        phoneCardEntity.style = "phonebook";
                        // On an empty list the card becomes the only item at index 0, while the
                        // adapter is told about index 1.
                        if (follows.isEmpty()) {
                            follows.add(phoneCardEntity);
                            if (adapter != null) {
                                adapter.notifyItemChanged(1);
                            }
                        } else {
                            // Replaces any phonebook card at index 1 rather than adding a second
                            // one. Example: [entrance, oldCard, a, b] becomes [entrance, a, b] and
                            // then [entrance, newCard, a, b].
                            if (follows.size() > 1) {
                                UserFollowCardEntity entity = follows.get(1);
                                if (entity != null && entity.style != null && entity.style.equals("phonebook")) {
                                    follows.remove(1);
                                }
                            }
                            follows.add(1, phoneCardEntity);
                            if (adapter != null) {
                                adapter.setIsRefresh(false);
                                adapter.updateData(follows);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void slideToTop() {
        // Called by the title bar: it reloads the first page, hides the button and jumps to the
        // top; any exception is logged and swallowed.
        try {
            if (null != presenter) {
                presenter.fetchFollowList(true, false);
            }
            if (backToTopButton != null) {
                backToTopButton.setVisibility(View.INVISIBLE);
            }
            if (this.recyclerView != null) {
                this.recyclerView.scrollToPosition(0);
                this.recyclerView.setLoadMoreEnabled(true);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity");
        }
    }

    /**
     * Jumps to the top without reloading, unlike slideToTop.
     */
    final void scrollToTopAndHide() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (backToTopButton != null) {
            backToTopButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDelMoment(final UserFollowCardEntity entity) {
        try {
            // The id is parsed as a long; a null or non-numeric id throws, which the catch below
            // logs, and no request is sent.
            api.fetch(new UserInfoApi.delMomentRequest(Long.parseLong(entity.id), 0), new APICallback<UserInfoApi.delMomentResponse>() {
                @Override
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    handleDelMomentResponse(request, (UserInfoApi.delMomentResponse) response);
                }

                @Override
                public void failedResponse(int statusCode, String rawResponse, Header[] headers) {
                    super.failedResponse(statusCode, rawResponse, headers);
                }

                public void handleDelMomentResponse(IAPIRequest request, UserInfoApi.delMomentResponse response) {
                    // On an error status nothing is removed and no message is shown.
                    if (response.isStatusError()) {
                        return;
                    }
                    if (recyclerView == null || entity.id == null || follows == null) {
                        return;
                    }
                    // Every card with a matching id is removed, each followed by the adapter
                    // updates and a success toast.
                    for (int i = 0; i < follows.size(); i++) {
                        if (follows.get(i) != null && follows.get(i).id != null && entity.id.equals(follows.get(i).id)) {
                            follows.remove(i);
                            if (adapter != null) {
                                adapter.updateData(follows);
                                adapter.notifyItemRemoved(i);
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtil.show("删除成功");
                        }
                    }
                }
            });
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions made in onCreate, so events are not delivered to a destroyed
        // activity.
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
        }
    }

    public FollowCommentInputView getBottomInputView() {
        return bottomInputView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Scrolls vertically only; before the list is found this does nothing.
     */
    public void scrollBy(int distance) {
        if (recyclerView != null) {
            recyclerView.scrollBy(0, distance);
        }
    }

    /**
     * Stored for the keyboard listener, which scrolls by it the next time the keyboard opens and
     * then resets it to -1.
     */
    public void setInputViewHeight(int pendingInputHeight) {
        this.pendingInputHeight = pendingInputHeight;
    }

    public void squareUpdate(String notifyGroupMessageChange) {
        try {
            if (this.recyclerView != null) {
                // Scrolling back by the total distance moved returns the list to its top; after
                // 500 ms the first page is fetched again.
                this.recyclerView.smoothScrollBy(0, 0 - recyclerView.getTotalDy());
                this.recyclerView.setLoadMoreEnabled(true);
                this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != presenter) {
                            presenter.fetchFollowList(true, false);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity");
        }
    }

    /**
     * Acts the same as squareUpdate; the map's contents are not read.
     */
    public void videoUpdate(Map<String, Object> map) {
        try {
            if (this.recyclerView != null) {
                this.recyclerView.smoothScrollBy(0, 0 - recyclerView.getTotalDy());
                this.recyclerView.setLoadMoreEnabled(true);
                this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != presenter) {
                            presenter.fetchFollowList(true, false);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity");
        }
    }

    public void updateItem(final int position, final UserFollowCardEntity result) {
        if (adapter == null) {
            return;
        }
        // Only the adapter's copy changes; the follows list here is left untouched.
        adapter.replaceItem(position, result);
    }


    @Override
    public void showPraiseList(UserFollowCardEntity entity) {
        // The dialog is kept in a field so that onResume can close it.
        praiseListDialog = new PraiseListDialogFragment(entity.praise_list);
        praiseListDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the superclass call with tracing hooks
        // and add no behaviour of their own.
        NBSActionInstrumentation.onKeyDownAction(keyCoder, this.getClass().getName());
        return super.onKeyDown(keyCoder, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
