/*
 * Shows the square's hot-moments feed: a pull-to-refresh, load-more list of UserFollowCardEntity
 * cards fetched through MainFollowListPresenter. Every fetch passes the current hotWords id and
 * name as a filter. refreshData, hot-word clicks and search clearing reset or replace that filter
 * and request the first page, while onLoadMore asks for the next page. Results return through
 * onSquareHotLoaded, which rebuilds or extends the followCards list that the adapter displays, and
 * onSquareHotError stops the spinners. The view is inflated once and reused, and an event-bus
 * binding made in onCreateView triggers a scroll-up and refetch until onDestroy releases it.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.adapter.BCDividerItemDecoration;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.HotWordsEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.listener.KeyboardChangeListener;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.mass.ymt_main.view.BusinessCircleTitleBar;
import com.cyrotec.app.mass.ymt_main.view.SquareAreaView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.button.BackToTopButton;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 广场-热门动态
 */
@PageInfo(business = "jishi", owner = "example_owner", pageSubtitle = "", pageName = "广场-热门动态")
@PageName("广场-热门动态")
@PageID("square_hot_moments")
public class SquareHotMomentsFragment extends YmtPluginFragment implements FollowCommentPraiseView.IShowPraiseList, FollowCommentPraiseView.onClickDelMoment, KeyboardChangeListener.KeyBoardListener,
        MainFollowListPresenter.ISquareView, BusinessCircleTitleBar.OnPageTopCallBack, SquareAreaView.CheckCallBack, PhoneUtil.JumpCallback,LoadMoreRecyclerView.OnLoadMoreListener {


    /**
     * Publish button. A response with a non-empty publish_img loads that image and shows it, and
     * onKeyboardChange also hides or shows it.
     */
    private ImageView publishImage;
    LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the bus subscription made in onCreateView. It is replaced on each new view and
     * released in onDestroy.
     */
    private UnBinder eventUnBinder;
    /**
     * Last praise dialog opened by showPraiseList. onResume dismisses it.
     */
    private PraiseListDialogFragment praiseDialog;
    private BackToTopButton backToTopButton;

    /**
     * Cached so that initViews and listener setup run only once per fragment instance, even when
     * the view is recreated.
     */
    private View rootView;
    /**
     * Header view, created lazily by getHeaderView on the first refresh result. Null checks guard
     * every earlier use.
     */
    SquareAreaView areaView;

    private RelativeLayout popLayout;
    MainFollowAdapter followAdapter;
    /**
     * List the adapter receives through updateData. After a refresh, index 0 holds a synthetic
     * "news_tips" card.
     */
    ArrayList<UserFollowCardEntity> followCards = new ArrayList<UserFollowCardEntity>();
    private String publishImg;
    /**
     * Null until initViews creates it, which is why every fetch checks it first.
     */
    MainFollowListPresenter presenter;
    /**
     * Current feed filter. An empty id and an empty name mean the unfiltered feed, which is the
     * state refreshData sets.
     */
    HotWordsEntity hotWords;
    private PullToRefreshLayoutWithHeaderView refreshLayout;


    public static SquareHotMomentsFragment newInstance() {
        SquareHotMomentsFragment fragment = new SquareHotMomentsFragment();
        return fragment;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment");
    }

    /**
     * Phone-login state captured in onCreateView. onResume compares it with the current state to
     * detect a login switch.
     */
    private boolean phoneNumberState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Target opened by the publish button. It is only overwritten by a non-empty publish_url from
     * a response.
     */
    String publishUrl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment", container);
        // A view can have only one parent, so a reused rootView is first detached from the
        // container it was last added to before it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_hot_moment, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every view creation, so the filter is cleared and the first page is fetched
        // again each time.
        refreshData();

        // Subscribes to "notify_moments_refresh" through the event binder. An earlier binding is
        // released first, and the last one in onDestroy.
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
        }
        eventUnBinder = RxEvents.getInstance().binding(this);

        phoneNumberState = PhoneNumberManager.getInstance().isPhoneLogin();//获取手机号是否登录
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment");
        return view;
    }

    public void initViews(View view) {
        refreshLayout = (PullToRefreshLayoutWithHeaderView) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.rv_follow_list);
        publishImage = (ImageView) view.findViewById(R.id.iv_publish_moment);

        backToTopButton = (BackToTopButton) view.findViewById(R.id.bt_back_to_top);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fast repeated click returns early but still closes the instrumentation bracket
                // opened above.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                scrollToTop();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        publishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Records the stat event, then opens whatever publishUrl the latest response set.
                StatServiceUtil.trackEvent("square_2.0", "function", "热门动态-发动态");
                PluginWorkHelper.jump(publishUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        presenter = new MainFollowListPresenter(this);
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {
            // True only while a user pull is in progress. This lets onRefreshed show the area
            // subtitle only when a refresh was started by pulling.
            private boolean refreshRequested = false;

            @Override
            public void onPulling(View header) {
                // The activity's pop is faded out while pulling and restored in onRefreshed.
                if (getActivity() instanceof SquareActivity) {
                    ((SquareActivity) getActivity()).setPopAlpha(0);
                }
            }

            @Override
            public void onCanRefreshing(View rootView) {

            }

            @Override
            public void onRefreshing(View rootView) {
                refreshRequested = true;
                // Net type 0 takes the offline path: no request is sent, and onSquareHotError
                // stops both the refresh and load-more indicators.
                if (NetUtil.getNetType(BaseYMTApp.getContext()) == 0) {
                    if (getView() != null) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onSquareHotError();
                            }
                        }, 1000);//无网络时延迟后再结束一次刷新
                    }
                    onSquareHotError();
                } else {
                    if (presenter != null) {
                        // Fetches the first page with the current filter. Load-more is enabled
                        // again, as refreshData and slideToTop also do.
                        presenter.fetchSquareHot(true, false, hotWords.id, hotWords.name);
                    }

                    if (recyclerView != null) {
                        recyclerView.setLoadMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onRefreshed() {
                if (getActivity() instanceof SquareActivity) {
                    ((SquareActivity) getActivity()).setPopAlpha(1);
                }

                if (areaView != null) {
                    // The subtitle is shown once per pull, then the flag is cleared so later
                    // completions do not show it again.
                    if (refreshRequested) {
                        areaView.showSubTitle(1500);
                        refreshRequested = false;
                    }
                }
            }
        });
        refreshLayout.setEnabled(true);

        // Sets up the list before the keyboard listener. The adapter is only built if the fragment
        // is attached to an activity.
        setupRecyclerView();
        // Keyboard show and hide changes are reported to onKeyboardChange.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(getActivity());
        keyboardChangeListener.setKeyBoardListener(this);

        // Reflection writes 6000 into RecyclerView's private fling-velocity field. If the write
        // throws, the error is logged and the default velocity remains.
        try {
            //自定义最大滑动速度
            ReflectUtil.setFieldValue(recyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment");
            e.printStackTrace();
        }

    }

    /**
     * Clears the filter to an empty id and name, resets the adapter's search id, requests the
     * first page and jumps the list to the top. It is called from onCreateView and when the login
     * state changes.
     */
    public void refreshData() {
        hotWords = new HotWordsEntity();
        hotWords.name = "";
        hotWords.id = "";

        if (followAdapter != null) {
            followAdapter.resetSearchId();
        }

        if (presenter != null) {
            presenter.fetchSquareHot(true, false, this.hotWords.id, this.hotWords.name);
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            recyclerView.setLoadMoreEnabled(true);
        }
    }

    public LoadMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment");
        super.onResume();
        if (praiseDialog != null) {
            praiseDialog.dismiss();
        }

        //手机号切换更新数据
        boolean isLogin = PhoneNumberManager.getInstance().isPhoneLogin();
        // Example: the view was created while logged out (false), and the user logs in elsewhere.
        // On return isLogin is true, the states differ, the feed is refreshed and true is stored.
        if (phoneNumberState != isLogin) {
            refreshData();
            phoneNumberState = isLogin;
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.SquareHotMomentsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }



    /**
     * Requests the next page with the same filter. The paging position lives in the presenter.
     */
    public void onLoadMore() {
        if (presenter != null) {
            presenter.fetchSquareHot(false, true, this.hotWords.id, this.hotWords.name);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx) {

    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        // Posts "hide_pop_layout" on every scroll callback, with no throttling.
        RxEvents.getInstance().post("hide_pop_layout", true);

        if (layoutManager != null) {
            // The visibility checks skip setVisibility when the button is already in the wanted
            // state.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (backToTopButton != null) {
                if (lastVisibleItem >= 7) {//第8个条目可见时显示回到顶部
                    if (backToTopButton.getVisibility() != View.VISIBLE)
                        backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    if (backToTopButton.getVisibility() == View.VISIBLE)
                        backToTopButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onSquareHotLoaded(boolean isRefresh, boolean isLoadMore, MainPageApi.SquareHotResponse squareResponse) {

        if (isRefresh) {//刷新或者初次加载数据

            if (followCards != null && !followCards.isEmpty()) {
                //刷新时清除旧数据
                followCards.clear();
            }

            if (followAdapter != null) {
                // getHeaderView returns the same cached SquareAreaView on every refresh.
                followAdapter.addHeaderView(getHeaderView());
                if (areaView != null) {
                    if (!TextUtils.isEmpty(squareResponse.getSub_title())) {
                        areaView.initSubTitle(squareResponse.getSub_title());
                    }
                    if (squareResponse.getScrolls() != null) {
                        if (!squareResponse.getScrolls().isEmpty()) {
                        }
                    }
                }
            }

            // Only an unfiltered refresh resets the hot-word display to its default. A filtered
            // refresh leaves the current display alone.
            if (TextUtils.isEmpty(hotWords.id) && TextUtils.isEmpty(hotWords.name)) {
                if (areaView != null) {
                    areaView.initHotWord();
                }
            }
            if (squareResponse.getResult() != null) {
                followCards.addAll(squareResponse.getResult());
            }
            // The tip card is inserted after the results so that it sits first. Example: 10
            // results give 11 items, with the unread count at index 0.
            UserFollowCardEntity cardEntity = new UserFollowCardEntity();
            cardEntity.style = "news_tips";
            cardEntity.unread_num = squareResponse.getUnread_num();
            followCards.add(0, cardEntity);
            // The response's stag is copied onto every card, the tip card included.
            for (UserFollowCardEntity entity : followCards) {
                entity.stag = squareResponse.getStag();
            }

            if (followAdapter != null) {
                followAdapter.setEditable(true);
                followAdapter.updateData(followCards);
            }

            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

              // Hot words from the response replace the default set by initHotWord() above.
              if (squareResponse.getHot_words() != null) {
                if (areaView != null) {
                    areaView.initHotWord(squareResponse.getHot_words());
                }
            }

            if (getActivity() instanceof SquareActivity) {
                ((SquareActivity) getActivity()).initPublishPop(squareResponse.remind_info);
            }
        } else {
            if (isLoadMore) {   //加载更多
                if (followCards == null) {
                    followCards = new ArrayList<UserFollowCardEntity>();
                }

                if (squareResponse.getResult() != null) {
                    followCards.addAll(squareResponse.getResult());
                }
                // Example outcomes. An empty page with next == 1 advances the presenter's offset
                // by one page size and completes load-more, so the next onLoadMore skips that
                // page. An empty page with any other next value ends load-more. A non-empty page
                // just completes it.
                if (squareResponse.getResult() == null || squareResponse.getResult().isEmpty()) {
                    if (squareResponse.getNext() == 1) {
                        if (presenter != null) {
                            presenter.setPageOffset(presenter.getPageOffset() + presenter.getPageSize());
                        }
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.loadMoreEnd();
                    }
                } else {
                    recyclerView.loadMoreComplete();
                }

                for (UserFollowCardEntity entity : followCards) {
                    entity.stag = squareResponse.getStag();
                }

                if (followAdapter != null) {
                    followAdapter.setEditable(false);
                    followAdapter.updateData(followCards);
                }
            }
        }
        // Blank publish_img or publish_url values are ignored, so the previous image and URL stay
        // in place.
        if (squareResponse.getPublish_img() != null) {
            if (!TextUtils.isEmpty(squareResponse.getPublish_img())) {
                publishImg = squareResponse.getPublish_img();
                ImageLoadManager.loadImage(getContext(), publishImg, publishImage);
                publishImage.setVisibility(View.VISIBLE);
            }
        }

        if (squareResponse.getPublish_url() != null) {
            if (!TextUtils.isEmpty(squareResponse.getPublish_url())) {
                publishUrl = squareResponse.getPublish_url();
            }
        }

        if (getActivity() instanceof SquareActivity) {
            ((SquareActivity) getActivity()).showAvatar(squareResponse.getAvatar_url());
            ((SquareActivity) getActivity()).showAvatarShoot(squareResponse.getShoot_icon());
        }
    }


    /**
     * Builds a new LinearLayoutManager on each call and hands it to an existing adapter. The
     * adapter is attached and load-more is initialised only while the RecyclerView has no adapter
     * yet.
     */
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());

        if (layoutManager != null) {
            if (followAdapter == null) {
                if (getActivity() != null && layoutManager != null) {
                    followAdapter = new MainFollowAdapter(getActivity(), layoutManager, this, this, this);
                }
            } else {
                followAdapter.setLayoutManager(layoutManager);
            }
            recyclerView.setLayoutManager(layoutManager);
            BCDividerItemDecoration bcDivider = new BCDividerItemDecoration(getContext(), 1);
            recyclerView.addItemDecoration(bcDivider);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        if (recyclerView != null && recyclerView.getAdapter() == null && followAdapter != null) {
            recyclerView.setAdapter(followAdapter);
            recyclerView.initLoadMore(this);
        }
    }

    @Override
    public void onSquareHotError() {
        recyclerView.loadMoreFailed();
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void slideToTop() {
        try {
            if (presenter != null) {
                presenter.fetchSquareHot(true, false, this.hotWords.id, this.hotWords.name);
            }

            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                recyclerView.setLoadMoreEnabled(true);
            }
        } catch (Exception ex) {
            LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment");
        }
    }

    @Override
    public void onDelMoment(final UserFollowCardEntity entity) {
        try {
            UserInfoApi.delMomentRequest request = new UserInfoApi.delMomentRequest(Long.parseLong(entity.id), 0);
            api.fetch(request, new APICallback<UserInfoApi.delMomentResponse>() {
                                @Override
                                public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                                    handleDelResponse(apiRequest, (UserInfoApi.delMomentResponse) apiResponse);
                                }

                                public void handleDelResponse(IAPIRequest apiRequest, UserInfoApi.delMomentResponse response) {
                                    // A status error leaves the list unchanged.
                                    if (response.isStatusError()) {
                                    } else {
                                        if (recyclerView != null && entity.id != null && followCards != null) {
                                            // Each card whose id equals the deleted entity's id is
                                            // removed, the adapter is updated and a success toast
                                            // is shown.
                                            for (int i = 0; i < followCards.size(); i++) {
                                                if (followCards.get(i) != null && followCards.get(i).id != null) {
                                                    if (entity.id.equals(followCards.get(i).id)) {
                                                        followCards.remove(i);
                                                        if (followAdapter != null) {
                                                            followAdapter.updateData(followCards);
                                                            followAdapter.notifyItemRemoved(i);
                                                            followAdapter.notifyDataSetChanged();
                                                        }
                                                        ToastUtil.showToast("删除成功");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failedResponse(int statusCode, String content, Header[] headers) {
                                    // Failures are left to the base callback. The list is not
                                    // changed.
                                    super.failedResponse(statusCode, content, headers);
                                }
                            }
            );
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bus subscription, so refresh events no longer reach this fragment.
        super.onDestroy();
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
        }
    }

    /**
     * Scrolls vertically by height pixels. A negative value scrolls up.
     */
    public void scrollBy(int height) {
        if (recyclerView != null) {
            recyclerView.scrollBy(0, height);
        }
    }

    /**
     * Called by the event binder. It smooth-scrolls up by the list's total vertical offset and
     * then fetches the first page 500 ms later, so the refetch follows the scroll.
     */
    public void onNotifyRefresh(String s) {
        try {
            if (recyclerView != null) {
                recyclerView.smoothScrollBy(0, 0 - recyclerView.getTotalDy());
                recyclerView.setLoadMoreEnabled(true);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            presenter.fetchSquareHot(true, false, hotWords.id, hotWords.name);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment");
        }
    }

    /**
     * 刷新卡片
     *
     * @param position
     * @param entity
     */

    public void updateCard(int position, UserFollowCardEntity entity) {
        // Does nothing until the adapter exists.
        if (followAdapter == null) {
            return;
        }
        followAdapter.replaceItem(position, entity);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // The button disappears while the keyboard is open and fades back in over 200 ms when it
        // closes.
        if (isShow) {
            publishImage.setVisibility(View.GONE);
        } else {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(200);
            publishImage.setAnimation(animation);
            publishImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Jumps to position 0 without animation and hides the back-to-top button straight away,
     * without waiting for the next scroll callback.
     */
    final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (backToTopButton != null) {
            backToTopButton.setVisibility(View.INVISIBLE);
        }
    }

    public void resetHotWord() {
        if (areaView != null) {
            areaView.initHotWord();
        }
    }

    /**
     * Created once with this fragment as its CheckCallBack, then cached in areaView.
     */
    private View getHeaderView() {
        if (areaView == null) {
            areaView = new SquareAreaView(getContext(), this);
        }
        return areaView;
    }

    @Override
    public void onSearchCleared() {
        if (hotWords != null) {
            hotWords.name = "";
            hotWords.id = "";
        }
        if (presenter != null) {
            slideToTop();
        }
    }

    @Override
    public void onHotWordClick(HotWordsEntity hotWordsEntity) {
        this.hotWords = hotWordsEntity;
        if (presenter != null) {
            slideToTop();
        }
    }


    @Override
    public void showPraiseList(UserFollowCardEntity followCardEntity) {
        praiseDialog = new PraiseListDialogFragment(followCardEntity.praise_list);
        praiseDialog.show(getFragmentManager(), "PraiseListDialog");
    }

    @Override
    public void jump() {
    }
}
