/*
 * Shows one tab's feed of supply items in a two-column staggered RecyclerView, with
 * pull-to-refresh, paging and a short animated banner of refresh text. A
 * MainSupplyRecommendPresenter does the loading and calls back into onRecommendLoaded or
 * onRecommendError, which replace or append the shared items list and push it to the adapter. A
 * load starts when the tab becomes visible with no items, on a pull, on a bus event that scrolls
 * to the top, or when the scroll listener nears the end of the list. Bus events are bound in
 * onStart and unbound in onStop, and scroll offsets are reported to the OnScrollListener given at
 * creation.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.WaterFullAdapterV2;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.listener.DisplayAnimatorListenerAdapter;
import com.cyrotec.app.mass.ymt_main.listener.OnScrollListener;
import com.cyrotec.app.mass.ymt_main.presenter.MainSupplyRecommendPresenter;
import com.cyrotec.app.mass.ymt_main.util.MainTypeUtil;
import com.cyrotec.app.plugin.common.entity.MainPageTag;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.fragment.HeaderViewPagerFragment;
import com.cyrotec.app.plugin.common.manager.YMTStaggeredGridLayoutManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RecyclerViewFragment extends HeaderViewPagerFragment implements MainSupplyRecommendPresenter.IView, PullToRefreshLayoutWithHeaderView.OnPullListener {

    /****
     * 广播动态Gif的播放
     */
    public static final String gifBroadcastKey = "gif_home_feed_broadcast";
    /**
     * Supplies the type and tag for every loadRecommend call. Its refresh_text is used once in
     * initViews and then cleared.
     */
    MainPageTag pageTag; //不会变化
    MainSupplyRecommendPresenter presenter;//请求
    WaterFullAdapterV2 adapter;
    private View rootView;
    private RecyclerView recyclerView;
    private PullToRefreshLayoutWithHeaderView refreshLayout;

    private UnBinder eventUnBinder;
    /**
     * Running sum of the vertical scroll deltas from onScrolled. It is reset to 0 on scroll-to-top
     * and reported to scrollListener.
     */
    int scrollY = 0; //Y偏移

    private YMTStaggeredGridLayoutManager layoutManager;
    /**
     * Set when the scroll listener starts a load-more request and cleared by onRecommendLoaded or
     * onRecommendError, so the listener has at most one page request outstanding.
     */
    boolean isLoading = false;
    /**
     * Set once a response carries no items, which blocks further load-more requests until a
     * refresh clears it.
     */
    boolean noMoreData = false;
    private ArrayList<SupplyItemInSupplyListEntity> items = new ArrayList<>();


    TextView recommendTextView;              //推荐了几条数据
    /**
     * Refresh text waiting to be shown. showRecommendText consumes it and sets it back to null.
     */
    private String pendingText;              //下拉刷新的值

    public AnimatorSet showAnimator, hideAnimator;
    /**
     * Bumped by each showRecommendText call, so callbacks from older show and hide animations can
     * tell they are stale and leave the banner alone.
     */
    public int animationToken = 0;

    /**
     * 是否向上滑动
     */
    boolean isScrollingDown = false;

    public static RecyclerViewFragment newInstance(OnScrollListener listener, MainPageTag pageTag, final ArrayList<SupplyItemInSupplyListEntity> mainItems) {
        return new RecyclerViewFragment(listener, pageTag, mainItems);
    }

    OnScrollListener scrollListener;

    /**
     * A null mainItems keeps the empty list from the field initializer. A non-null list is used as
     * it is and is shown later without a network request.
     */
    private RecyclerViewFragment(OnScrollListener listener, MainPageTag pageTag, final ArrayList<SupplyItemInSupplyListEntity> mainItems) {
        this.scrollListener = listener;
        this.pageTag = pageTag;
        if (mainItems != null) {
            items = mainItems;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired only once, and later calls reuse it. It is first
        // detached from any old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            presenter = new MainSupplyRecommendPresenter(this);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        recommendTextView = (TextView) rootView.findViewById(R.id.tv_recommend);

        if (getContext() != null && getContext().getResources() != null) {
            refreshLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_f2f2f2));
        }

        refreshLayout.setOnPullListener(this);
        refreshLayout.setEnabled(true);
        refreshLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_f2f2f2));


        layoutManager = new YMTStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(0);

        adapter = new WaterFullAdapterV2(getActivity(), new LinearLayoutManager(getActivity()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(adapter.createItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20)));
        fixFlingVelocity();
        setupScrollListener();

        // Items handed in at creation go through onRecommendLoaded as if a refresh had returned
        // them, after skipFirstPage is called on the presenter. The refresh text of pageTag moves
        // into the built response and is cleared from the tag, so it is shown only once.
        if (items != null && !ListUtil.isEmpty(items)) {
            MainPageApi.MainSupplyRecommendResponse result = new MainPageApi.MainSupplyRecommendResponse();
            result.currentType = pageTag.type;
            result.result = items;
            result.refresh_text = pageTag.refresh_text;
            pageTag.refresh_text = null;

            presenter.skipFirstPage();
            onRecommendLoaded(true, false, result);
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Binding here and unbinding in onStop means settop events reach this fragment only while
        // it is started.
        eventUnBinder = RxEvents.getInstance().binding(this);
        if (adapter != null) {
            adapter.checkLoadMore();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
        }
    }

    /**
     * 更新下拉刷新
     */
    public void showRecommendText() {
        if (recommendTextView != null) {
            if (pendingText != null && !TextUtils.isEmpty(pendingText)) {

                if (!isAdded()) {
                    return;
                }

                // A new token makes any pending hide step from an earlier call return early. Both
                // running animators are also cancelled before the banner is reused.
                nextAnimationToken();

                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }

                if (hideAnimator != null && hideAnimator.isRunning()) {
                    hideAnimator.cancel();
                }

                recommendTextView.setVisibility(View.VISIBLE);
                recommendTextView.setText(pendingText);
                pendingText = null;
                // Slides the banner down by px_18 while fading it from 0.3 to 1 over 500 ms.
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(recommendTextView, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.px_18));
                ObjectAnimator alpha = ObjectAnimator.ofFloat(recommendTextView, "alpha", 0.3f, 1f);
                showAnimator = new AnimatorSet();
                showAnimator.setInterpolator(new DecelerateInterpolator());
                showAnimator.play(moveIn).with(alpha);
                showAnimator.setDuration(500);
                showAnimator.addListener(new DisplayAnimatorListenerAdapter(this.animationToken, new DisplayAnimatorListenerAdapter.AnimationCallBack() {
                    @Override
                    public void onDisplayAnimationEnd(Animator animation, final int position) {
                        // After the show animation ends, waits 500 ms on the main thread, then
                        // fades the banner out and slides it back over 300 ms. The token and
                        // isAdded checks skip this if another showRecommendText call started in
                        // the meantime or the fragment is no longer added.
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (position != animationToken) {
                                    return;
                                }

                                if (!isAdded()) {
                                    return;
                                }
                                ObjectAnimator alpha = ObjectAnimator.ofFloat(recommendTextView, "alpha", 1f, 0f);
                                ObjectAnimator moveIn = ObjectAnimator.ofFloat(recommendTextView, "translationY", getResources().getDimensionPixelSize(R.dimen.px_18), 0);
                                hideAnimator = new AnimatorSet();
                                hideAnimator.play(alpha).with(moveIn);
                                hideAnimator.setDuration(300);
                                hideAnimator.setInterpolator(new AccelerateInterpolator());
                                hideAnimator.addListener(new DisplayAnimatorListenerAdapter(animationToken, new DisplayAnimatorListenerAdapter.AnimationCallBack() {
                                    @Override
                                    public void onDisplayAnimationEnd(Animator animation, int position) {
                                        // Only the latest animation run may hide the banner, so a
                                        // hide that finishes after a newer show does not set the
                                        // banner to GONE.
                                        if (position == animationToken) {
                                            recommendTextView.setVisibility(View.GONE);
                                        }
                                    }
                                }));
                                hideAnimator.start();
                            }
                        });
                    }
                }));
                showAnimator.start();

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads lazily: only a tab with no items requests its first page when it is shown. The
            // presenter is created here if onCreateView has not run yet.
            if (items.isEmpty()) {
                if (presenter == null) {
                    presenter = new MainSupplyRecommendPresenter(this);
                }
                presenter.loadRecommend(true, false, false, pageTag.type, pageTag.tag, 0);
            }

            // Reports this tab's own scroll offset to the listener each time the tab becomes
            // visible.
            scrollListener.onScrollPosition(scrollY);
        }
    }


    @Override
    public void onRecommendLoaded(boolean isRefresh, boolean isLoadMore, MainPageApi.MainSupplyRecommendResponse result) {
        // Clearing isLoading lets the scroll listener request the next page.
        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (isRefresh) {
            noMoreData = false;
            // While the adapter exists, a refresh replaces the list. A null result.result leaves
            // an empty list, and the adapter is updated only when the new list has items.
            ArrayList<SupplyItemInSupplyListEntity> tempList = new ArrayList<>();
            if (result.result != null && items != null) {
                tempList = result.result;
            }
            if (adapter != null) {
                items = tempList;
                if (items != null && !items.isEmpty()) {
                    adapter.updateItems(items, 0, items.size());
                    adapter.registerDataObserver();
                }
            }

            // The refresh text is shown at once if the pull has already ended. Otherwise it waits
            // for onRefreshed.
            pendingText = result.refresh_text;
            RxEvents.getInstance().post("com.cyrotec.app.mass.ymt_main_tab", 0);
            if (refreshLayout != null && !refreshLayout.isOnRefreshing()) {
                showRecommendText();
            }
        } else if (isLoadMore) {
            if (items == null) {
                items = new ArrayList<SupplyItemInSupplyListEntity>();
            }
            // The old size and the appended count give the changed range. For example, 20 items
            // plus a page of 10 calls updateItems(items, 20, 10). If that call throws, the whole
            // list is set instead.
            int size = items.size();
            int appendSize = result.result != null ? result.result.size() : 0;
            if (items != null && result.result != null) {
                items.addAll(result.result);
                if (adapter != null) {
                    try {
                        adapter.updateItems(items, size, appendSize);
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/RecyclerViewFragment");
                        adapter.setItems(items);
                    }
                }
            }

            // After a page load, a positive redpoint_num is posted under the main tab key.
            if (result.redpoint_num > 0) {
                RxEvents.getInstance().post("com.cyrotec.app.mass.ymt_main_tab", result.redpoint_num);
            }
        }

        // An empty or null page from either path ends paging. The loading footer is hidden
        // whenever the adapter exists.
        if (result.result == null || result.result.isEmpty()) {
            noMoreData = true;
        }
        if (adapter != null) {
            adapter.setFooterVisible(false);
        }
    }

    @Override
    public void onRecommendError(boolean isRefresh) {
        // On error only the loading state is reset; items and noMoreData stay as they were.
        isLoading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCanRefreshing(View content) {

    }

    @Override
    public void onPulling(View content) {

    }

    @Override
    public void onRefreshing(View content) {
        //展示刷新
        if (NetUtil.getNetworkState(BaseYMTApp.getContext()) == 0) {
            if (getView() != null) {
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRefreshing();
                    }
                }, 1000);
            }

            stopRefreshing();
        }

        if (presenter != null) {
            // A pull refresh passes 1 as the last argument, where the lazy first load and
            // load-more pass 0.
            presenter.loadRecommend(true, false, false, pageTag.type, pageTag.tag, 1);
        }

        // Every pull also posts an empty string under update_dynamic_data.
        RxEvents.getInstance().post("update_dynamic_data", "");
    }

    final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshed() {
        // Shows any refresh text that arrived while the pull was still running.
        showRecommendText();
    }


    public void onSettopEvent(Integer activeTab) {
        scrollToTopAndRefresh(activeTab);
    }


    public void scrollToTopAndRefresh(Integer indexTab) {
        // Resets scrollY to match the jump to position 0. Only the tab whose user-visible hint is
        // set reloads, and it passes indexTab as the last argument.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            scrollY = 0;

            if (getUserVisibleHint()) {  //当前Tab为该界面
                presenter.loadRecommend(true, false, false, pageTag.type, pageTag.tag, indexTab);
            }
        }
    }


    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    int itemCount = adapter.getItemCount();
                    if (itemCount > 0) {
                        // Checked only when the scroll state changes, and only when the last
                        // scroll step moved down.
                        if (isScrollingDown) {
                            // 滑动到底部附近时触发加载更多
                            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager != null && layoutManager.getSpanCount() > 0) {
                                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                                if (lastVisibleItemPositions != null) {
                                    int maxPos = MainTypeUtil.findMax(lastVisibleItemPositions);
                                    // Loads more once the furthest visible position across the
                                    // columns is within the last five items. With 40 items the
                                    // threshold is 35, so position 36 triggers a load.
                                    if (maxPos > layoutManager.getItemCount() - 5) {
                                        if (!noMoreData && !isLoading) {
                                            if (RecyclerViewFragment.this.adapter != null) {
                                                RecyclerViewFragment.this.adapter.setFooterVisible(true);
                                            }
                                            // isLoading blocks repeat requests from later state
                                            // changes until the response or error arrives.
                                            isLoading = true;
                                            if (presenter != null) {
                                                presenter.loadRecommend(false, true, false, pageTag.type, pageTag.tag, 0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every state change, but acts only when the list is idle.
                updateGifBroadcast(recyclerView, newState);
                scrollListener.onScrollStart(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // A dy of 0 counts as not scrolling down.
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
                if (scrollListener != null) {
                    // On each scroll step, onScrollStop receives the running offset, and the
                    // presenter receives both the offset and the step.
                    scrollListener.onScrollStop(scrollY);
                }
                if (presenter != null) {
                    presenter.onScrolled(scrollY, dy);
                }
            }
        });
    }

    /**
     * 通知可视范围内的gif动图播放
     */
    final void updateGifBroadcast(RecyclerView view, int newState) {//只处理视频的广播
        // When scrolling stops, picks one video item at the edge the user moved toward. It uses
        // the first completely visible positions after an upward move and the last ones after a
        // downward move, for columns 0 and 1, each reduced by one before indexing items. If both
        // candidates are videos with play_gif 1, the smaller index wins. For example, positions
        // [5, 6] give indexes 4 and 5, and 4 is posted under gifBroadcastKey.
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof YMTStaggeredGridLayoutManager) {
            YMTStaggeredGridLayoutManager staggeredGridLayoutManager = (YMTStaggeredGridLayoutManager) layoutManager;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // Sized 2 to match the two columns set in initViews. The array is reused as the
                // output of each find call.
                int[] mFirstVisibleIndex = new int[2];
                int mLastVisibleIndexLeftTop;
                int rightBottomPosition;

                if (!isScrollingDown) {
                    mLastVisibleIndexLeftTop = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(mFirstVisibleIndex)[0] - 1;
                    rightBottomPosition = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(mFirstVisibleIndex)[1];
                } else {
                    mLastVisibleIndexLeftTop = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(mFirstVisibleIndex)[0] - 1;
                    rightBottomPosition = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(mFirstVisibleIndex)[1];
                }

                int mLastVisibleIndexRightBottom = rightBottomPosition - 1;
                // A position of 0, or -1 from a column with no completely visible item, gives a
                // negative index and ends the check without posting.
                if (mLastVisibleIndexLeftTop < 0 || mLastVisibleIndexRightBottom < 0 || items == null || items.size() <= 0) {
                    return;
                }

                boolean isLeftTopStartPlay = false;
                boolean isRightBottomStartPlay = false;
                if (mLastVisibleIndexLeftTop < items.size()) {
                    SupplyItemInSupplyListEntity leftFeed = items.get(mLastVisibleIndexLeftTop);
                    if (leftFeed != null && items.get(mLastVisibleIndexLeftTop).style != null && items.get(mLastVisibleIndexLeftTop).style.equals("video")) {
                        if (leftFeed.play_gif == 1) {
                            //需要播放动图
                            isLeftTopStartPlay = true;
                        }
                    }
                }
                if (mLastVisibleIndexRightBottom < items.size()) {
                    SupplyItemInSupplyListEntity rightFeed = items.get(mLastVisibleIndexRightBottom);
                    if (rightFeed != null && items.get(mLastVisibleIndexRightBottom).style != null && items.get(mLastVisibleIndexRightBottom).style.equals("video")) {
                        if (rightFeed.play_gif == 1) {
                            isRightBottomStartPlay = true;
                        }
                    }
                }
                int playIndex = -1;
                // Nothing is posted when neither candidate is a video with play_gif set to 1.
                if (isLeftTopStartPlay || isRightBottomStartPlay) {
                    if (isLeftTopStartPlay && isRightBottomStartPlay) {
                        playIndex = Math.min(mLastVisibleIndexRightBottom, mLastVisibleIndexLeftTop);
                    } else if (isLeftTopStartPlay) {
                        playIndex = mLastVisibleIndexLeftTop;
                    } else {
                        playIndex = mLastVisibleIndexRightBottom;
                    }
                    RxEvents.getInstance().post(gifBroadcastKey, playIndex);
                }
            }
        }
    }

    /**
     * 修复最大的滚动速率
     */
    private void fixFlingVelocity() {
        try {
            // Looks up the private mMaxFlingVelocity field by reflection and sets it to 5000. Any
            // failure is logged, and the existing value stays in place.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, 5000);
        } catch (Exception ex) {
            LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/fragment/RecyclerViewFragment");
            ex.printStackTrace();
        }
    }

    private void nextAnimationToken() {
        // Counts up to 1024 and then wraps to 0. For example, 1023 becomes 1024, and the next call
        // gives 0.
        if (this.animationToken < 1024) {
            this.animationToken++;
        } else {
            this.animationToken = 0;
        }
    }

}
