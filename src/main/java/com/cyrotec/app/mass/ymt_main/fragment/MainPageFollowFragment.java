/*
 * Shows a feed of followed users' cards in a pull-to-refresh list that loads more pages on scroll.
 * A refresh, started by the view, by resume or by a pull, fetches an optional phonebook card with
 * `requestPhoneCard` and the feed with the presenter. The presenter reports back through
 * `followDataGeted` or `followDataGetError`. `dataList` is the single list handed to the adapter;
 * when a usable phonebook card exists it sits at index 0 with style "phonebook". The `loading`
 * flag blocks repeated `refresh` calls until a feed response arrives or the fragment pauses, and
 * `jumped` makes `onResume` refetch after a return from the permission settings page.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainFollowAdapter;
import com.cyrotec.app.mass.ymt_main.adapter.SpacesItemDecoration;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
import com.cyrotec.app.mass.ymt_main.feedView.FollowCommentPraiseView;
import com.cyrotec.app.mass.ymt_main.presenter.MainFollowListPresenter;
import com.cyrotec.app.mass.ymt_main.view.MainPageDynamic;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PhoneUtil;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.plugin.common.view.PullToRefreshLayoutWithHeaderView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.apache.http.Header;

import java.util.ArrayList;

@PageID("sub_main_follow")
@PageName(value = "首页-子tab|关注流")
public class MainPageFollowFragment extends YmtPluginFragment implements FollowCommentPraiseView.onClickDelMoment, MainFollowListPresenter.IView, PhoneUtil.JumpCallback, LoadMoreRecyclerView.OnLoadMoreListener {
    public final static String EVENT_TOP_SLIDE = "event_top_slide";

    private LinearLayoutManager layoutManager;
    MainFollowAdapter adapter;
    LoadMoreRecyclerView recyclerView;
    PullToRefreshLayoutWithHeaderView refreshLayout;
    MainFollowListPresenter presenter;
    /**
     * The list the adapter renders; each rebuild or append changes this one instance and then
     * passes it to updateData.
     */
    ArrayList<UserFollowCardEntity> dataList = new ArrayList<>();
    MainPageDynamic.DisPlayVisibleChange visibleChangeListener;
    UserFollowCardEntity phoneCard; //首个通讯录卡片
    private boolean jumped;//跳转手机权限设置页
    /**
     * Read from the fragment arguments; a value of 0 means the refresh layout offset is left
     * unchanged.
     */
    int tabHeight = 0;
    /**
     * Set by refresh and onLoadMore and cleared by followDataGeted, followDataGetError and
     * onPause; while it is true, refresh returns without doing anything.
     */
    private boolean loading = false;

    /**
     * Stores the height under "tab_height", the key onCreate reads back into tabHeight.
     */
    public static MainPageFollowFragment newInstance(int height) {
        MainPageFollowFragment pageDynamic = new MainPageFollowFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("tab_height", height);
        pageDynamic.setArguments(fragmentArgs);
        return pageDynamic;
    }

    /**
     * Cached so the layout is inflated and initViews runs only once per fragment instance, even
     * when onCreateView is called again.
     */
    private View rootView;

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                tabHeight = getArguments().getInt("tab_height");
            }
            // Merges the fixed channel JSON into stag; an exception here or while reading the
            // arguments is logged, and creation continues.
            stag = StagManager.mergeStag(statChannelParams, stag);
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/MainPageFollowFragment");
            e.printStackTrace();
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    private final static String tabHeightKey = "tab_height";
    private static final String statChannelParams = "{\"st_channel\":\"首页关注流\"}";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment", container);
        // On reuse, the cached view is detached from its old parent first, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sub_main_follow, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every view creation, but it is ignored if a previous load has not yet cleared
        // the loading flag.
        refresh(true);
        View fragView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment");
        return fragView;
    }

    /**
     * Clears phoneCard before the request, so a feed response that arrives first rebuilds the list
     * without a stale card.
     */
    public void requestPhoneCard() {
        phoneCard = null;
        api.fetch(new MainPageApi.PhoneCardRequest(), new APICallback<MainPageApi.PhoneCardResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleCardResponse(request, (MainPageApi.PhoneCardResponse) response);
            }

            @Override
            public void failedResponse(int statusCode, String errorMessage, Header[] headers) {
                // On failure phoneCard stays null, as set at the start of the request.
                super.failedResponse(statusCode, errorMessage, headers);
            }

            public void handleCardResponse(IAPIRequest request, MainPageApi.PhoneCardResponse response) {
                // A card is usable only when at least one of title, button or more is non-null; it
                // is tagged "phonebook" so that later responses can find and replace it.
                if (response != null && !response.isStatusError()) {
                    phoneCard = response.result;
                    if (phoneCard != null && (phoneCard.title != null || phoneCard.button != null || phoneCard.more != null)) {
                        if (dataList != null) {
                            phoneCard.style = "phonebook";
                            if (dataList.isEmpty()) {
                                dataList.add(0, phoneCard);
                                if (getContext() != null && adapter != null) {
                                    adapter.updateData(dataList);
                                }
                            } else {
                                // The old phonebook card at index 0 is replaced whenever the list
                                // holds any item.
                                if (dataList.size() > 0) {
                                    // Removes a phonebook card at the head before inserting, so at
                                    // most one such card leads the list; a non-phonebook item at
                                    // index 0 is kept and shifted down.
                                    UserFollowCardEntity tmpCard = dataList.get(0);
                                    if (tmpCard != null && tmpCard.style != null && tmpCard.style.equals("phonebook")) {
                                        dataList.remove(0);
                                    }
                                }
                                dataList.add(0, phoneCard);
                                if (getContext() != null && adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.updateData(dataList);
                                }

                            }
                        }
                    } else {
                        // Without a usable card, a phonebook card at the head is dropped, and the
                        // adapter is refreshed only if something was removed.
                        phoneCard = null;
                        if (dataList.size() > 0) {
                            UserFollowCardEntity tmpCard = dataList.get(0);
                            if (tmpCard != null && tmpCard.style != null && tmpCard.style.equals("phonebook")) {
                                dataList.remove(0);
                                if (getContext() != null && adapter != null) {
                                    adapter.updateData(dataList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The presenter is created with this fragment as its view, so fetch results come back to
     * followDataGeted or followDataGetError.
     */
    public void initViews(View rootView) {
        presenter = new MainFollowListPresenter(this);
        refreshLayout = (PullToRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);

        // OnPullListener需要新的上拉下拉的功能点，则在此方法中添加需要的事件即可
        refreshLayout.setOnPullListener(new PullToRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onCanRefreshing(View mPtrLayout) {
            }

            @Override
            public void onPulling(View mPtrLayout) {
                // Hides the category area while the user pulls; onRefreshed shows it again.
                if (visibleChangeListener != null) {
                    visibleChangeListener.onCategoryVisibilityChange(View.INVISIBLE);
                }
            }

            @Override
            public void onRefreshing(View mPtrLayout) {
                //下拉刷新时，刷新通讯录卡片
                requestPhoneCard();
                //下拉刷新则refresh列表
                if (presenter != null) {
                    // A pull fetches directly instead of calling refresh, so the loading guard is
                    // neither checked nor set here.
                    presenter.fetchFollowList(true, false);
                }
            }

            @Override
            public void onRefreshed() {
                if (visibleChangeListener != null) {
                    visibleChangeListener.onCategoryVisibilityChange(View.VISIBLE);
                }
                if (recyclerView != null) {
                    // Re-enables load-more after a pull, because loadMoreEnd may have stopped it.
                    recyclerView.setLoadMoreEnabled(true);
                }
            }
        });

        // Posted so the offset is applied after the layout is attached; a tabHeight of 0 skips it.
        refreshLayout.post(() -> {
            if (refreshLayout != null && tabHeight != 0) {
                refreshLayout.setOffset(tabHeight);
            }
        });
        refreshLayout.setEnabled(true);
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.rv_follow_list);
        setupRecyclerView();
    }

    public void setVisibleChangeListener(MainPageDynamic.DisPlayVisibleChange visibleChangeListener) {
        this.visibleChangeListener = visibleChangeListener;
    }

    /**
     * When request is false, the phonebook fetch is skipped, but phoneCard is still cleared, so
     * the next feed rebuild lists no card.
     */
    public void refresh(boolean request) {
        if (loading) return;
        loading = true;
        phoneCard = null;
        if (request) {
            // 获取通讯录卡片
            requestPhoneCard();
        }
        //刷新列表
        if (presenter != null) {
            presenter.fetchFollowList(true, false);
        }
        if (recyclerView != null) {
            // Jumps to the top and re-enables load-more, because the list is about to be replaced
            // from its first page.
            recyclerView.scrollToPosition(0);
            recyclerView.setLoadMoreEnabled(true);
        }
    }

    public void scrollToTop() {
        try {
            if (this.recyclerView != null) {
                // Scrolls by the negative of the accumulated offset, e.g. a total dy of 1200
                // scrolls by -1200 back to the top.
                recyclerView.smoothScrollBy(0,
                        0 - this.recyclerView.getTotalDy());
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/MainPageFollowFragment");
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment");
        super.onResume();
        boolean needLoad = false;
        //关注流跳转手机权限设置页返回时
        if (jumped && (PhoneUtil.getInstance().getPermission() != 0)) {
            phoneCard = null;//权限开启时清空phoneCard
            requestPhoneCard();
            refresh(true);
            jumped = false;
        } else {
            needLoad = true;
        }
        PhoneUtil.getInstance().revertPermission();//权限
        // Reloads when the list is empty, or when it holds one item while phoneCard is set and no
        // refetch ran above: e.g. dataList = [phonebook card] with needLoad true leads to
        // refresh(true).
        if (dataList == null || ListUtil.isEmpty(dataList) || (dataList.size() == 1 && phoneCard != null && needLoad)) {
            refresh(needLoad);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        // Clearing the flag here lets a refresh that was blocked by an unfinished load run after
        // the next resume.
        loading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadMore() {
        // Blocks refresh until the page arrives; the (false, true) arguments make the presenter
        // report the result as load-more.
        loading = true;
        if (presenter != null) {
            presenter.fetchFollowList(false, true);
        }
    }

    /**
     * Empties the shared list and pushes the empty list to the adapter.
     */
    public void clearData() {
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.updateData(dataList);
        }

    }

    @Override
    public void followDataGeted(boolean isRefresh, boolean isLoadMore, MainPageApi.MainFollowResponse res) {
        loading = false;
        if (isRefresh) {
            if (dataList != null && !dataList.isEmpty()) {
                dataList.clear();
            }
            if (phoneCard != null) {
                dataList.add(phoneCard);
            }
            if (res.getResult() != null) {
                dataList.addAll(res.getResult());
            }
            if (getContext() != null && adapter != null) {
                adapter.setEditable(true);
                adapter.setEmptyView(new TextView(getContext()));
                adapter.updateData(dataList);
            }
        } else if (isLoadMore) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            if (res.getResult() != null) {
                dataList.addAll(res.getResult());
            }
            //本页为空但仍有下一页时，偏移跳过一页
            if (res.getResult() == null || res.getResult().isEmpty()) {
                // If the page is empty but next is 1, the presenter offset moves one page ahead so
                // the next load asks for the page after it, e.g. offset 20 with page size 20
                // becomes 40; otherwise loadMoreEnd stops loading.
                if (res.getNext() == 1) {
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
            if (adapter != null) {
                adapter.setEditable(false);
                adapter.updateData(dataList);
            }
        }
        // Both branches end by stopping the refresh indicator.
        refreshLayout.setRefreshing(false);
    }

    /**
     * The layout manager and adapter are made only when a context or an activity is present; an
     * existing adapter is kept and given the new layout manager.
     */
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (getContext() != null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        if (layoutManager != null) {
            if (adapter == null) {
                if (getActivity() != null && layoutManager != null) {
                    adapter = new MainFollowAdapter(getActivity(), layoutManager, this, this);
                }
            } else {
                adapter.setLayoutManager(layoutManager);
            }
            recyclerView.setLayoutManager(layoutManager);
            if (getContext() != null) {
                // Adds spacing between items from the px_20 dimension.
                SpacesItemDecoration decoration = new SpacesItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.px_20));
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setLoadMoreEnabled(true);
        }
        // Attaches the adapter only once, and initLoadMore(this) routes scroll-to-end events to
        // onLoadMore.
        if (recyclerView != null && recyclerView.getAdapter() == null && adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.initLoadMore(this);
        }
    }

    @Override
    public void followDataGetError() {
        loading = false;
        recyclerView.loadMoreFailed();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDelMoment(UserFollowCardEntity cardEntity) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {

    }

    @Override
    public void onScroll(RecyclerView view, int dx, int dy) {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainPageFollowFragment");
    }
    @Override
    public void jump() {
        jumped = true;
    }
}
