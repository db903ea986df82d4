/*
 * Shows the seller community feed as a pull-to-refresh, load-more list whose first row is a
 * hot-word header view. onCreateView builds the views once and reuses the root view; resetData
 * then clears the hot-word filter and asks MainFollowListPresenter for page one. The presenter
 * reports back through onSellerCommunityLoaded or onSellerError. Pull, scroll-to-top, hot-word
 * clicks, search clearing and the bus event bound by the event binder all lead to
 * fetchSellerCommunity with the current hotWords.name. followCards is the list handed to
 * MainFollowAdapter: a refresh rebuilds it, load-more appends to it, and a delete removes entries
 * by id.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.SquareActivity;
import com.cyrotec.app.mass.ymt_main.adapter.BCDividerItemDecoration;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.HotWordsEntity;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.mass.ymt_main.view.BusinessCircleTitleBar;
import com.cyrotec.app.mass.ymt_main.view.SquareAreaView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.ui.button.BackToTopButton;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

@PageName("卖家首页-子tab|商家成长")
@PageInfo(
        business = "jishi",
        owner = "dev_owner",
        pageName = "卖家首页-子tab|商家成长",
        pageSubtitle = ""
)
@PageID("seller_community")
public class SellerCommunityMomentsFragment extends YmtPluginFragment implements FollowCommentPraiseView.IShowPraiseList,
        FollowCommentPraiseView.onClickDelMoment, MainFollowListPresenter.ISellerView, BusinessCircleTitleBar.OnPageTopCallBack,
        SquareAreaView.CheckCallBack, PhoneUtil.JumpCallback, LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * Kept across view recreations so that inflation and initViews run only once per fragment
     * instance.
     */
    private View rootView;
    LoadMoreRecyclerView recyclerView;
    MainFollowAdapter adapter;
    MainFollowListPresenter presenter;
    /**
     * Backing list passed to the adapter on every update; after a refresh, index 0 holds a
     * synthetic news_tips card rather than server data.
     */
    ArrayList<UserFollowCardEntity> followCards = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private BackToTopButton backToTopButton;
    private UnBinder mEventBinder;
    private ImageView publishButton;
    private TitleBar titleBar;
    private PullToRefreshLayoutWithHeaderView refreshLayout;
    private SquareAreaView squareAreaView;
    private PraiseListDialogFragment praiseListDialog;

    /**
     * The current filter; its name goes with every fetch, and empty name and id together mean no
     * hot word is selected.
     */
    HotWordsEntity hotWords;

    public SellerCommunityMomentsFragment() {
    }

    public static SellerCommunityMomentsFragment newInstance() {
        SellerCommunityMomentsFragment fragment = new SellerCommunityMomentsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root is detached from its old parent first, because Android
        // refuses to attach a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_hot_moment, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Runs on every view creation; presenter was already set by initViews, so this call
        // requests the first unfiltered page.
        resetData();
        // Subscribes this fragment to RxEvents; an earlier binder is released first, and onDestroy
        // releases the returned binder.
        if (mEventBinder != null) {
            mEventBinder.unbind();
        }
        mEventBinder = RxEvents.getInstance().binding(SellerCommunityMomentsFragment.this);
        return rootView;
    }


    public void initViews(View view) {
        refreshLayout = (PullToRefreshLayoutWithHeaderView) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.rv_follow_list);
        publishButton = (ImageView) view.findViewById(R.id.iv_publish_moment);
        backToTopButton = (BackToTopButton) view.findViewById(R.id.bt_back_to_top);
        // Taps that XClickUtil reports as fast repeats for this fragment are ignored.
        backToTopButton.setOnClickListener(v -> {
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        return;
                    }

                    scrollToTop();
                }
        );

        // The cast requires the button's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backToTopButton.getLayoutParams();
        layoutParams.bottomMargin = (int) (getResources().getDimension(R.dimen.px_116));
        backToTopButton.setLayoutParams(layoutParams);

        publishButton.setVisibility(View.GONE);
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText("商家成长");
        titleBar.getBackView().setVisibility(View.GONE);
        presenter = new MainFollowListPresenter(this);

        //下拉刷新
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onPulling(View child) {
                if (getActivity() instanceof SquareActivity) {
                    ((SquareActivity) getActivity()).setPopAlpha(0);
                }
            }

            @Override
            public void onCanRefreshing(View child) {

            }

            @Override
            public void onRefreshing(View child) {
                // A network type of 0 ends the refresh without fetching: onSellerError runs at
                // once and again one second later through the posted runnable.
                if (NetUtil.getNetType(BaseYMTApp.getContext()) == 0) {
                    if (null != getView()) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onSellerError();
                            }
                        }, 1000);
                    }
                    onSellerError();
                } else {
                    if (null != presenter) {
                        // hotWords.name is read without a null check; resetData in onCreateView
                        // sets hotWords before the list can be pulled.
                        presenter.fetchSellerCommunity(true, false, hotWords.name);
                    }
                    if (null != recyclerView) {
                        recyclerView.setLoadMoreEnabled(true);
                    }
                }
            }

            @Override
            public void onRefreshed() {
                if (getActivity() instanceof SquareActivity) {
                    ((SquareActivity) getActivity()).setPopAlpha(1);
                }
            }
        });
        refreshLayout.setEnabled(true);
        initRecyclerView();
        try {
            // Sets the list's mMaxFlingVelocity field to 6000 by reflection; if that throws, the
            // error is logged and the list keeps its own value.
            ReflectUtil.setFieldValue(recyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment");
            e.printStackTrace();
        }
    }

    /**
     * Clears the filter to empty name and id, resets the adapter's search id, requests a fresh
     * first page, and returns the list to the top with load-more re-enabled; each step is skipped
     * when its object does not exist yet.
     */
    public void resetData() {
        hotWords = new HotWordsEntity();
        hotWords.name = "";
        hotWords.id = "";

        if (null != adapter) {
            adapter.resetSearchId();
        }

        if (null != presenter) {
            presenter.fetchSellerCommunity(true, false, hotWords.name);
        }

        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
            recyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A praise list dialog still open from before is closed when the fragment resumes.
        if (praiseListDialog != null) {
            praiseListDialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void jump() {
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (presenter != null) {
            // The flags false, true make onSellerCommunityLoaded take its append branch instead of
            // replacing the list.
            presenter.fetchSellerCommunity(false, true, hotWords.name);
        }
    }


    /**
     * 控制回到顶部按钮
     *
     * @param recyclerView
     * @param dx
     * @param dy
     */
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        // Every scroll callback posts hide_pop_layout on the bus, whether or not the button state
        // changes.
        RxEvents.getInstance().post("hide_pop_layout", true);

        if (layoutManager != null) {
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (null != backToTopButton) {
                // The button shows once the last visible position reaches 7 (for example 8 shows
                // it) and hides below that (6 hides it); the visibility checks avoid repeated
                // setVisibility calls.
                if (lastVisiblePosition >= 7) {
                    if (backToTopButton.getVisibility() != View.VISIBLE)
                        backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    if (backToTopButton.getVisibility() == View.VISIBLE)
                        backToTopButton.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    public void onScrolled(RecyclerView recyclerView, int dx) {
    }

    public LoadMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 广场列表拉取成功
     */
    @Override
    public void onSellerCommunityLoaded(boolean isPullRefresh, boolean isLoadMore, MainPageApi.SellerCommunityResponse sellerCommunityResponse) {
        // Refresh branch: the list is emptied, the header is added, results are copied, and a
        // news_tips card with zero unread is put at index 0, so 3 results give 4 cards.
        if (isPullRefresh) {
            if (null != followCards && !followCards.isEmpty()) {
                followCards.clear();
            }
            if (null != adapter) {
                adapter.addHeaderView(getHeaderView());
            }
            // With no hot word selected, the header reloads its hot words; filter words from the
            // response are applied later in this branch when present.
            if (TextUtils.isEmpty(hotWords.id) && TextUtils.isEmpty(hotWords.name) && null != squareAreaView) {
                squareAreaView.initHotWord();
            }

            // A null result still leaves the list with just the news_tips card.
            if (sellerCommunityResponse.getResult() != null) {
                followCards.addAll(sellerCommunityResponse.getResult());
            }

            UserFollowCardEntity userFollowCardEntity = new UserFollowCardEntity();
            userFollowCardEntity.style = "news_tips";
            userFollowCardEntity.unread_num = 0;
            followCards.add(0, userFollowCardEntity);
            if (null != adapter) {
                adapter.setPullRefresh(true);
                adapter.updateData(followCards);
            }

            if (null != refreshLayout) {
                refreshLayout.setRefreshing(false);
            }

            if (null != sellerCommunityResponse.getFilter_words() && null != squareAreaView) {
                squareAreaView.initHotWord(sellerCommunityResponse.getFilter_words());
            }
        } else if (isLoadMore) {
            // Load-more branch: results are appended to the existing cards rather than replacing
            // them.
            if (null == followCards) {
                followCards = new ArrayList<>();
            }

            if (sellerCommunityResponse.getResult() != null) {
                followCards.addAll(sellerCommunityResponse.getResult());
            }

            // An empty page with next == 1 moves the presenter's offset forward by one page size
            // (offset 20 and size 10 give 30) and keeps load-more open; any other next value ends
            // loading.
            if (sellerCommunityResponse.getResult() == null || sellerCommunityResponse.getResult().isEmpty()) {
                if (sellerCommunityResponse.getNext() == 1) {
                    if (null != presenter) {
                        presenter.setPageOffset(presenter.getPageOffset() + presenter.getPageSize());
                    }
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.loadMoreEnd();
                }
            } else {
                recyclerView.loadMoreComplete();
            }

            if (null != adapter) {
                adapter.setPullRefresh(false);
                adapter.updateData(followCards);
            }
        }
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // A new LinearLayoutManager is made on each call; an adapter kept from an earlier view
        // receives it through setLayoutManager instead of being rebuilt.
        layoutManager = new LinearLayoutManager(getContext());
        if (null != layoutManager) {
            if (adapter == null) {
                if (null != getActivity() && null != layoutManager) {
                    // The fragment is passed as all three callback arguments of the adapter.
                    adapter = new MainFollowAdapter(getActivity(), layoutManager, this, this, this);
                }
            } else {
                adapter.setLayoutManager(layoutManager);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new BCDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // The adapter and the load-more listener are attached only when the list has no adapter
        // yet, so onLoadMore is registered once per list view.
        if (null != recyclerView && recyclerView.getAdapter() == null) {
            if (null != adapter) {
                recyclerView.setAdapter(adapter);
                recyclerView.initLoadMore(this);
            }
        }
    }


    @Override
    public void onSellerError() {
        // Marks a pending load-more as failed and stops the refresh indicator; it serves both
        // presenter failures and the no-network pull.
        recyclerView.loadMoreFailed();
        refreshLayout.setRefreshing(false);
    }

    /**
     * 滑动到顶部
     */
    @Override
    public void slideToTop() {
        // Refetches page one with the current hot word and jumps to the top; any exception is
        // logged and not rethrown.
        try {
            if (null != presenter) {
                presenter.fetchSellerCommunity(true, false, hotWords.name);
            }
            if (null != recyclerView) {
                recyclerView.scrollToPosition(0);
                recyclerView.setLoadMoreEnabled(true);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment");
        }
    }

    @Override
    public void onDelMoment(final UserFollowCardEntity entity) {
        try {
            // entity.id is parsed as a long; a null or non-numeric id throws inside the try, is
            // only logged, and no request is sent.
            api.fetch(
                    new UserInfoApi.delMomentRequest(Long.parseLong(entity.id), 0), new APICallback<UserInfoApi.delMomentResponse>() {
                        @Override
                        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse response) {
                            onDelMomentSuccess(iapiRequest, (UserInfoApi.delMomentResponse) response);
                        }


                        public void onDelMomentSuccess(IAPIRequest iapiRequest, UserInfoApi.delMomentResponse response) {
                            // An error status, or a list view that no longer exists, leaves the
                            // local list untouched.
                            if (response.isStatusError() || null == recyclerView) {
                                return;
                            }
                            if (null != entity.id && null != followCards) {
                                // Cards are matched by id string; each match is removed, the
                                // adapter is refreshed, and a success toast is shown.
                                for (int i = 0; i < followCards.size(); i++) {
                                    if (null != followCards.get(i) && null != followCards.get(i).id && entity.id.equals(followCards.get(i).id)) {
                                        followCards.remove(i);
                                        if (null != adapter) {
                                            adapter.updateData(followCards);
                                            adapter.notifyItemRemoved(i);
                                            adapter.notifyDataSetChanged();
                                        }
                                        ToastUtil.show("删除成功");
                                    }
                                }
                            }
                        }

                        @Override
                        public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                            // Failures get only the callback's default handling; the card stays in
                            // the list.
                            super.failedResponse(errorCode, errorMessage, headers);
                        }

                    });
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in onCreateView, so no more refresh events reach this
        // fragment.
        if (mEventBinder != null) {
            mEventBinder.unbind();
        }
    }

    public void scrollBy(int dy) {
        if (null != recyclerView) {
            // Scrolls vertically by dy pixels; a positive value moves the content up.
            recyclerView.scrollBy(0, dy);
        }
    }

    //根据热词变更，滑动到TOP
    public void scrollAfterHotWordChange(String toRefresh) {
        try {
            if (null != recyclerView) {
                // Scrolls back by the accumulated offset (getTotalDy 1200 gives smoothScrollBy(0,
                // -1200)) and fetches the first page 500 ms later with whatever hot word is
                // current then.
                recyclerView.smoothScrollBy(0, 0 - recyclerView.getTotalDy());
                recyclerView.setLoadMoreEnabled(true);
                recyclerView.postDelayed(() -> {
                    if (null != presenter) {
                        presenter.fetchSellerCommunity(true, false, hotWords.name);
                    }
                }, 500);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment");
        }
    }

    /**
     * Replaces a single card in the adapter without changing followCards or refetching.
     */
    public void updateItem(int position, UserFollowCardEntity entity) {
        if (null == adapter) {
            return;
        }
        adapter.replaceItem(position, entity);
    }

    //滑动到顶部
    final void scrollToTop() {
        if (null != recyclerView) {
            // Jumps without animation and hides the button at once, rather than waiting for
            // onScroll to hide it.
            recyclerView.scrollToPosition(0);
        }
        if (null != backToTopButton) {
            backToTopButton.setVisibility(View.INVISIBLE);
        }
    }

    //热搜加载
    public void refreshHotWords() {
        // Only does something once the header view has been created by a refresh.
        if (null != squareAreaView) {
            squareAreaView.initHotWord();
        }
    }

    /**
     * Creates the header once and reuses it; each refresh passes this same instance to
     * addHeaderView.
     */
    private View getHeaderView() {
        if (null == squareAreaView) {
            squareAreaView = new SquareAreaView(getContext(), this);
        }
        return squareAreaView;
    }

    @Override
    public void onSearchCleared() {
        // Clearing search empties the filter in place and then refreshes from the top through
        // slideToTop.
        if (null != hotWords) {
            hotWords.name = "";
            hotWords.id = "";
        }
        if (null != presenter) {
            slideToTop();
        }
    }

    @Override
    public void onHotWordClick(HotWordsEntity hotWords) {
        // Stores the clicked entity as the filter, so this refresh and later load-more calls send
        // its name.
        this.hotWords = hotWords;
        if (null != presenter) {
            slideToTop();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed resets the filter and reloads; before resume, the
        // resetData call in onCreateView covers the first load.
        if (isVisibleToUser && isResumed()) {
            //用户可见时执行的操作
            resetData();
        }
    }

    /**
     * 显示点赞列表
     *
     * @param userFollowCardEntity
     */
    @Override
    public void showPraiseList(final UserFollowCardEntity userFollowCardEntity) {
        // Each call creates a new dialog and keeps it in praiseListDialog so that onResume can
        // dismiss it.
        praiseListDialog = new PraiseListDialogFragment(userFollowCardEntity.praise_list);
        praiseListDialog.show(getFragmentManager(), "dialog");

    }
}
