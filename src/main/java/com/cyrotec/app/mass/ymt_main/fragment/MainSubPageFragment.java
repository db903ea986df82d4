/*
 * Shows one secondary tab of the main page as a RecyclerView built from the page_struct list of a
 * MainPageStaticDataEntity passed in the arguments. initView appends a list_title entry to
 * page_struct and records the index after it as dataStartIndex. Everything from that index on is
 * the paged item list, which loadListData clears or extends and onSkuListLoaded fills from the
 * presenter's responses. bindPresenter attaches the presenter and triggers the first dynamic-data
 * and list loads, while title changes arrive as bus events through onMainChangeList and restart
 * the list from offset zero. Scrolling hides list data while dragging, shows the visible rows when
 * idle, loads the next page at the bottom and slides the optional slideView in or out.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainSubPageRecyclerViewAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.presenter.BasePresenter;
import com.cyrotec.app.mass.ymt_main.presenter.MainSubPagePresenter;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 首页二级页tab页面
 * 二级tab页签信息来自MainPageStaticDataEntity，封装在MainPageDataPageStructEntity的title_info列表项中
 */
@PageInfo(business = "jishi", owner = "王明", pageName = "首页-买家首页二级tab", pageSubtitle = "")
public class MainSubPageFragment extends YmtPluginWithPresenterFragment implements MainSubPagePresenter.MainSubPageView {
    public String pageTag = "";
    /**
     * Holds the event-bus subscriptions made in onCreate until onDestroy unbinds them.
     */
    private UnBinder rxBinder = null;
    RecyclerView recyclerView;
    private MainPageStaticDataEntity staticData;
    /**
     * Title whose items are requested; set from the default title in bindPresenter and from change
     * events.
     */
    private MainPageListTitleEntity selectedTitle;
    private View emptyView;
    /**
     * Inflated once and reused whenever the view is recreated, so view state survives tab
     * switches.
     */
    private View contentView;
    public NBSTraceUnit _nbs_trace;
    private MainSubPagePresenter presenter2;

    /**
     * 向下滑动方向footer是否显示
     */
    boolean hasMore = false;

    LinearLayoutManager layoutManager;
    MainSubPageRecyclerViewAdapter adapter;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * item count to detect the bottom.
     */
    int lastVisiblePosition;
    /**
     * Guards against overlapping list requests; set before a request and cleared by the presenter
     * through showLoading, when the network is missing, or on a title change.
     */
    boolean isLoading = false;
    /**
     * Count of list items received so far; sent as the request offset and reset to zero when the
     * list restarts.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    private boolean isFirstLoad = true;

    /**
     * 列表数据在page_struct中的起始位置
     */
    private int dataStartIndex = 0;

    /**
     * 页面来源，2为买家首页，其余为卖家首页
     */
    public int pageType = 1;

    /**
     * The first call inflates and initialises the view; later calls return the same view and first
     * detach it from any old parent, because Android refuses to add a view that already has one.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment", container);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_sub_page, container, false);
            initView(contentView);
        } else if (contentView.getParent() != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Subscriptions begin here and remain active until onDestroy, spanning any number of view
        // recreations.
        rxBinder = RxEvents.getInstance().binding(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxBinder != null) {
            rxBinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showVisibleListData();
            loadPageStructs();
        } else {
            hideAllListData();
        }
    }

    private void initView(View rootView) {
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Arguments must be present, normally built with newArguments; a null Bundle here throws.
        staticData = (MainPageStaticDataEntity) getArguments().getSerializable(extraDataKey);
        pageType = getArguments().getInt(fromPageKey);
        if (staticData != null && staticData.page_struct != null) {
            LogUtil.e("MainSubPageFragment initView " + staticData.tab_name);
            // The title row goes after the static entries and dataStartIndex points just past it:
            // with three static entries the title sits at index 3 and list items start at 4.
            MainPageDataPageStructEntity entity = new MainPageDataPageStructEntity();
            entity.model_type = "list_title";
            MainPageListDataEntity listDataEntity = new MainPageListDataEntity();
            // This is the same list object as tab_url_suffixv2, so the isSelected flags set below
            // are also seen through staticData.tab_url_suffixv2.
            listDataEntity.list_title = staticData.tab_url_suffixv2;
            if (listDataEntity.list_title != null) {
                for (MainPageListTitleEntity titleEntity : listDataEntity.list_title) {
                    // Only titles whose is_default equals 1 start selected; several can be
                    // selected if several carry that flag.
                    if (titleEntity.is_default == 1) {
                        titleEntity.isSelected = true;
                    } else {
                        titleEntity.isSelected = false;
                    }
                }
            }
            entity.title_info = listDataEntity;
            staticData.page_struct.add(entity);
            dataStartIndex = staticData.page_struct.size();
        } else {
            // Without static data the list stays empty and only a trace is logged, separating the
            // buyer page (pageType 2) from the seller page.
            if (pageType == 2) {
                Trace.log("buyerMainPgge data is null", "com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment");
            } else {
                Trace.log("sellerMainPgge data is null", "com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment");
            }
        }

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new MainSubPageRecyclerViewAdapter(getActivity(), layoutManager, pageType, getChildFragmentManager());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_main_sub);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        recyclerView.setAdapter(adapter);
        // createEmptyView also stores the view in emptyView so that loadListData can hide it.
        adapter.setEmptyView(createEmptyView());
        if (staticData != null && staticData.page_struct != null) {
            adapter.updateData(staticData.page_struct);
        }
    }

    final void hideAllListData() {
        //列表隐藏
        if (null == layoutManager) return;
        if (staticData != null && !ListUtil.isEmpty(staticData.page_struct)) {
            for (int i = 0; i < staticData.page_struct.size(); i++) {
                staticData.page_struct.get(i).setListDataInVisible();
            }
        }
    }

    final void showVisibleListData() {
        if (!getUserVisibleHint()) return;
        if (null == layoutManager) return;
        if (staticData != null && !ListUtil.isEmpty(staticData.page_struct)) {
            int beginIndex = layoutManager.findFirstVisibleItemPosition();
            int endIndex = layoutManager.findLastVisibleItemPosition();
            // The loop runs one past the last visible position: with positions 0 to 3 visible, i
            // goes from 0 to 4, position 0 is skipped, and entries 0 to 3 are marked visible,
            // while the bound check keeps i - 1 inside the list.
            for (int i = beginIndex; i <= endIndex + 1; i++) {
                //列表位置比page_struct下标多一
                if (i <= staticData.page_struct.size() && i > 0) {
                    staticData.page_struct.get(i - 1).setListDataVisible();
                }
            }


        }
    }

    //显示当前banner后要显示的列表数据
    public void onBannerVisible(String msg) {
        showVisibleListData();
    }

    /**
     * The event's list_type must match one of this page's titles, and it must be non-null or
     * equals throws.
     */
    public void onMainChangeList(MainPageListTitleEntity mainPageListTitleEntity) {
        if (staticData == null) return;
        if (staticData.tab_url_suffixv2 == null || staticData.tab_url_suffixv2.size() <= 0)
            return;
        boolean isInThisFragment = false;
        for (MainPageListTitleEntity entity : staticData.tab_url_suffixv2)
            if (mainPageListTitleEntity.list_type.equals(entity.list_type)) isInThisFragment = true;
        if (!isInThisFragment) return;//需要被刷新的tab不是我的, 直接返回

        selectedTitle = mainPageListTitleEntity;
        // Only the first list_title entry is updated, matching by url, so the title whose url
        // equals the event's becomes the selected one.
        for (MainPageDataPageStructEntity struct : staticData.page_struct) {
            if (!"list_title".equals(struct.model_type))
                continue;
            for (MainPageListTitleEntity titleEntity : struct.title_info.list_title) {
                if (titleEntity.url.equals(mainPageListTitleEntity.url)) {
                    titleEntity.isSelected = true;
                } else {
                    titleEntity.isSelected = false;
                }
            }
            break;
        }
        // isLoading is cleared so that a request still pending for the previous title cannot block
        // the new one; loadListData(false) then drops the old items and starts at offset zero.
        isLoading = false;
        loadListData(false);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment");
    }

    /**
     * 加载页面动态数据
     */
    public void loadPageStructs() {
        // Calls made before bindPresenter, or without data, are ignored.
        if (staticData == null || presenter2 == null)
            return;
        presenter2.loadDynamicData(staticData, dataStartIndex, pageType);


    }

    /**
     * 加载推荐列表数据
     *
     * @param isRefresh true：在现有列表后继续加载 false：清空已加载的列表数据后重新加载
     */
    public void loadListData(boolean isRefresh) {
        // A network type of 0 is treated as offline: the request is abandoned and isLoading
        // cleared so a later attempt can run.
        if (NetUtil.getNetworkType(getContext()) == 0) {
            isLoading = false;
            ToastUtil.show("当前无网络链接请检查");
            return;
        }

        if (isLoading) return;

        // A restart resets the offset and hasMore and hides the empty view before any request is
        // sent.
        if (!isRefresh) {
            pageOffset = 0;
            hasMore = true;
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (isFirstLoad) {
                isFirstLoad = false;
            }
        }

        isLoading = true;

        if (presenter2 != null) {
            if (!isRefresh) {
                // Removes entries from the end down to dataStartIndex, keeping the static entries
                // and the title row; with size 9 and dataStartIndex 4, indices 8 through 4 are
                // removed.
                for (int i = (staticData.page_struct.size() - 1); i >= dataStartIndex; i--) {
                    staticData.page_struct.remove(i);
                }
            }

            // Refreshing before the request makes removed rows disappear at once.
            adapter.notifyDataSetChanged();

            presenter2.loadSkuList(staticData, selectedTitle, pageOffset, pageSize, dataStartIndex, isRefresh);
        }
    }


    @Override
    public void onSkuListLoaded(MainPageApi.MainPageSkuListResponse skuListResponse, MainPageListTitleEntity selectedTitle, boolean isRefresh) {
        // A missing, failed or body-less response ends paging: the footer is turned off and
        // hasMore cleared, so the scroll listener stops asking for more.
        if (skuListResponse == null || skuListResponse.isStatusError() || skuListResponse.getData() == null) {
            adapter.setFooterViewEnabled(false);
            hasMore = false;
            return;
        }
        int currentFeeds = skuListResponse.getData() != null ? skuListResponse.getData().size() : 0;
        // Size before appending; used with isFirstPage to decide whether to scroll to the first
        // new row.
        int lastDataSize = staticData.page_struct.size();
        boolean isFirstPage = pageOffset == 0;
        ArrayList<MainPageDataPageStructEntity> tempDataList = presenter2.buildPageStructs(skuListResponse.getData(), selectedTitle.list_type);
        staticData.page_struct.addAll(tempDataList);


        // An empty page ends paging; otherwise the offset grows by the count received, e.g. from
        // 10 to 20 after a second full page of 10.
        if (currentFeeds == 0) {
            adapter.setFooterViewEnabled(false);
            hasMore = false;
        } else {
            pageOffset = pageOffset + currentFeeds;
            if (staticData.page_struct.size() == 0) {
                adapter.setFooterViewEnabled(false);

            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // The very first response keeps the scroll position; later first pages scroll to
                // lastDataSize + 1 because adapter positions are one ahead of page_struct indices,
                // so with 4 entries before the load the view jumps to position 5.
                if (!isFirstResponse && isFirstPage) {
                    //非首次响应且为第一页时，滚动到新加载数据的位置
                    recyclerView.scrollToPosition(lastDataSize + 1);
                }
                isFirstResponse = false;
            }

        }
    }

    /**
     * True until the first non-empty response has been handled.
     */
    private boolean isFirstResponse = true;

    @Override
    public void showLoading(boolean isShow) {
        // The presenter drives isLoading through this callback, which is how the guard in
        // loadListData is released after a request.
        isLoading = isShow;
    }

    @Override
    public void onStaticDataLoaded(MainPageStaticDataEntity data) {
        // Replaces the whole data object; dataStartIndex and the title row are not rebuilt here.
        staticData = data;
    }

    public static String extraDataKey = "extra_data";
    public static String fromPageKey = "from_page";
    public static String dynamicDataKey = "dynamic_data";

    /**
     * Builds the arguments initView reads: the static data under extraDataKey and the page type
     * under fromPageKey.
     */
    public static Bundle newArguments(MainPageStaticDataEntity tagPage, int pageType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(extraDataKey, tagPage);
        arguments.putInt(fromPageKey, pageType);
        return arguments;
    }

    private View createEmptyView() {
        // Inflated without a parent, so layout params are set explicitly.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_home_no_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        //隐藏没有数据相关文案
        emptyView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        emptyView.findViewById(R.id.btn_no_data).setVisibility(View.GONE);

        return emptyView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MainSubPagePresenter(this);
    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {
        // Only a MainSubPagePresenter is kept; any other presenter is ignored and nothing loads.
        if (presenter instanceof MainSubPagePresenter) {
            this.presenter2 = (MainSubPagePresenter) presenter;
            loadPageStructs();
            if (staticData != null && staticData.tab_url_suffixv2 != null && staticData.tab_url_suffixv2.size() > 0) {
                for (MainPageListTitleEntity titleEntity : staticData.tab_url_suffixv2) {
                    if (titleEntity.is_default == 1) {
                        selectedTitle = titleEntity;
                        break;
                    }
                }
                // The first load takes the append path with pageOffset still 0, so the title row
                // and static entries are kept; it only runs when the page has titles.
                loadListData(true);
                // Set after the request starts, enabling the footer and paging on scroll.
                hasMore = true;
            }
        }
    }

    @Override
    public void onPageStructLoaded(MainPageDataPageStructEntity data) {
        // Each dynamic entry is posted to the bus under "dynamic_data" instead of being inserted
        // here.
        RxEvents.getInstance().post("dynamic_data", data);
    }

    private TextView slideView;

    public void setSlideView(TextView view) {
        this.slideView = view;
    }


    private LinearLayout headerLayout;

    public void setHeaderLayout(LinearLayout headerLayout) {
        this.headerLayout = headerLayout;
    }

    private boolean isLoaded;

    /**
     * 向上滚动时隐藏slideView
     */
    final void slideOut() {
        if (slideView != null && slideView.getVisibility() == View.VISIBLE) {
            // Moves the view 300 pixels down over 300 ms, then hides it; slideIn plays the reverse
            // from the same offset.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 300);
            animation.setDuration(300);
            slideView.setAnimation(animation);
            animation.startNow();
            slideView.setVisibility(View.GONE);
        }
    }

    /**
     * 向下滚动时显示slideView
     */
    final void slideIn() {
        // Runs only from GONE, so repeated upward scrolls do not restart the animation.
        if (slideView != null && slideView.getVisibility() == View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 300, 0);
            animation.setDuration(300);
            slideView.setAnimation(animation);
            animation.startNow();
            slideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MainSubPageFragment");

    }


    /**
     * Holds the fragment strongly and reads its fields directly; registered once in initView.
     */
    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        final MainSubPageFragment fragment;

        LoadMoreScrollListener(MainSubPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // No paging or visibility changes happen while a request is in flight.
            if (this.fragment.isLoading) {
                return;
            }

            // Loads the next page when scrolling stops on the last adapter position, e.g. 12 items
            // with lastVisiblePosition 11, provided there is more than one item and hasMore is
            // set.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.adapter.getItemCount() > 1 &&
                    this.fragment.lastVisiblePosition + 1 == this.fragment.adapter.getItemCount() && this.fragment.hasMore) {
                this.fragment.loadListData(true);
            }

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && this.fragment.layoutManager.getChildCount() > 0) {
                //滑动时
                this.fragment.hideAllListData();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.layoutManager.getChildCount() > 0) {
                //滑动停止时，显示可见的列表数据
                this.fragment.showVisibleListData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cached for the idle check in onScrollStateChanged, which gets no position of its
            // own.
            this.fragment.lastVisiblePosition = this.fragment.layoutManager.findLastVisibleItemPosition();
            this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
            this.fragment.layoutManager.findFirstVisibleItemPosition();
            // Scrolling down with pages left turns the footer on; upward scrolls show slideView
            // and downward scrolls hide it.
            if (dy > 0 && this.fragment.hasMore) {
                this.fragment.adapter.setFooterViewEnabled(true);
            }

            if (dy < 0) {
                this.fragment.slideIn();
            } else if (dy > 0) {
                this.fragment.slideOut();
            }
        }
    }
}
