/*
 * Shows a paged grid of supply items for one category at a time and keeps a per-category snapshot
 * so switching back restores the list without a network call. The presenter fetches pages and
 * reports back through onSupplyLoaded or onSupplyError. A first page rebuilds the shared items
 * list, putting the pinned nodes before the ordinary results, and picks the grid shape. A
 * load-more page appends to the same list. After each load the list and paging state are copied
 * into viewDataMap under the current categoryId. Each lifecycle callback is wrapped in
 * tracing-session begin and end calls.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.MainSupplyAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.presenter.MainSupplyListPresenter;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-买家首页供应列表", pageSubtitle = "")
public class MainSupplyFragment extends YmtPluginFragment implements MainSupplyListPresenter.IView, LoadMoreRecyclerView.OnLoadMoreListener {
    public NBSTraceUnit traceUnit;
    private LoadMoreRecyclerView recyclerView;
    private MainSupplyAdapter adapter;
    private View rootView;
    private GridLayoutManager layoutManager;
    MainSupplyListPresenter presenter;
    //控制下拉刷新
    private SwipeRefreshLayoutWithHeaderView swipeRefreshLayout;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String keywordKey = "keyword";
    public static final String categoryIdKey = "category_id";
    int categoryId;
    String keyword;

    //需要记录相关Data，
    public class ViewData {
        /**
         * ViewData is one category's cached state: a copy of its items, the vertical scroll offset
         * it had when the user left it, the grid column count, the number of pinned nodes and the
         * presenter's page offset.
         */
        ArrayList<Object> items;
        public int scrollOffset = 0;

        public int columns = 0;
        public int nodeCount = 0;
        public int pageNo = 0;

        public ViewData() {
            items = new ArrayList<Object>();
        }
    }

    /**
     * Live list handed to the adapter; every load and category switch rewrites this one list
     * rather than replacing it.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Keyed by categoryId; an entry is created before the first fetch for a category, so its
     * presence tells switchCategory that the category was visited before.
     */
    private Map<Integer, ViewData> viewDataMap = new HashMap<Integer, ViewData>();

    /**
     * Arguments go into a Bundle so they are still there when the system recreates the fragment;
     * onCreate copies them back into categoryId and keyword.
     */
    public static MainSupplyFragment newInstance(int categoryId, String keyword) {
        MainSupplyFragment fragment = new MainSupplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(categoryIdKey, categoryId);
        bundle.putString(keywordKey, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt(categoryIdKey);
            keyword = getArguments().getString(keywordKey);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment", container);
        // The inflated view is kept across view recreation. It is detached from its old parent
        // before being returned, because a view may have only one parent, so the initial fetch
        // runs only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sub_main_supply, container, false);
            initViews(rootView);
            requestData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment");
        return view;
    }

    /**
     * The presenter is created here, so fetches triggered by pull-to-refresh, requestData or
     * load-more do nothing before this runs.
     */
    public void initViews(View view) {
        presenter = new MainSupplyListPresenter(this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnPullListener(new SwipeRefreshLayoutWithHeaderView.OnPullListener() {

            @Override
            public void onRefreshing(View refreshHeaderView) {
                if (presenter != null) {
                    presenter.fetchSupplyList(true, false, categoryId, keyword);
                }
            }

            @Override
            public void onPulling(View refreshHeaderView) {

            }

            @Override
            public void onCanRefreshing(View refreshHeaderView) {

            }
        });

        swipeRefreshLayout.setEnabled(true);
        recyclerView = view.findViewById(R.id.rv_supply_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Makes sure a cache entry exists for the current category before asking for its first page.
     */
    public void requestData() {
        //无论是否有数据,都要请求一次新数据,用来刷新
        if (viewDataMap.get(categoryId) == null) {
            ViewData viewData = new ViewData();
            viewDataMap.put(categoryId, viewData);
        }
        if (presenter != null) {
            presenter.fetchSupplyList(true, false, categoryId, keyword);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.fetchSupplyList(false, true, categoryId, keyword);
        }
    }

    /**
     * Results are filed under whatever categoryId holds when the response arrives. Both branches
     * end by stopping the refresh spinner.
     */
    @Override
    public void onSupplyLoaded(boolean isFirstPage, boolean isLoadMore, MainPageApi.MainSupplyResponse response) {
        // An empty list is left as it is, and a non-empty one is cleared so the new first page
        // replaces the old rows.
        if (isFirstPage) {//检查,如果是首次加载,或新加载,考虑重置items的来源
            if (items == null || items.isEmpty()) {
                if (viewDataMap.get(categoryId) != null && viewDataMap.get(categoryId).items == null) {
                    items = new ArrayList<>();
                }
            } else {//不为空
                items.clear();
            }

            //先根据是否有置顶节点,决定本次刷新需要设置多大的并列个数
            int nodeCount = 0;
            // The first search_guide entry may override the default: its displayDesc.count becomes
            // the column count and its nodes are placed ahead of the ordinary results. A failure
            // while reading it is logged and the defaults are kept.
            int columns = 5;//默认5列
            if (response.search_guide != null && response.search_guide.size() > 0 && response.search_guide.get(0) != null) {
                try {
                    SupplyItemInSupplyListEntity hotItem = response.search_guide.get(0);//取第一节点,如果不为空,创建热推位置,加入集合
                    if (hotItem.displayDesc != null) {
                        columns = hotItem.displayDesc.count;
                    }
                    if (hotItem.nodes != null) {
                        nodeCount = hotItem.nodes.size();
                        items.addAll(hotItem.nodes);
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/MainSupplyFragment");
                    e.printStackTrace();
                }
            }
            if (response.result != null) {
                items.addAll(response.result);
            }
            // A zero or negative count from the server falls back to 5 so the grid and the span
            // arithmetic stay valid.
            if (columns <= 0) {
                columns = 5;
            }

            //更新热推节点个数
            if (viewDataMap.get(categoryId) == null) {
                ViewData viewData = new ViewData();
                viewDataMap.put(categoryId, viewData);
            }
            // Stores the rebuilt page in the cache: columns, nodeCount, the presenter's current
            // page offset and a copy of items.
            if (viewDataMap != null &&
                    viewDataMap.get(categoryId) != null) {
                viewDataMap.get(categoryId).columns = columns;
                if (presenter != null) {
                    viewDataMap.get(categoryId).pageNo = presenter.getPageOffset();
                }
                viewDataMap.get(categoryId).nodeCount = nodeCount;
                viewDataMap.get(categoryId).items.clear();
                viewDataMap.get(categoryId).items.addAll(items);
            }
            updateLayout(columns, nodeCount);
        } else if (isLoadMore) {
            // Load-more appends to the existing rows. A null or empty result calls loadMoreEnd to
            // mark that there are no further pages, while a non-empty one re-arms loading with
            // loadMoreComplete.
            if (items == null) {
                items = new ArrayList<>();
            }
            if (response.result != null) {
                items.addAll(response.result);
            }
            if (response.result != null && !response.result.isEmpty()) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadMoreEnd();
            }
            if (viewDataMap != null) {
                if (viewDataMap.get(categoryId) == null) {
                    ViewData viewData = new ViewData();
                    viewDataMap.put(categoryId, viewData);
                }
                if (viewDataMap.get(categoryId) != null) {
                    if (presenter != null) {
                        viewDataMap.get(categoryId).pageNo = presenter.getPageOffset();
                    }
                    viewDataMap.get(categoryId).items.clear();
                    viewDataMap.get(categoryId).items.addAll(items);
                }
            }
            if (adapter != null) {
                adapter.updateData(items);
            }
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each call builds a fresh GridLayoutManager, but the adapter is created once and only given
     * the new manager afterwards. It is attached, and the load-more listener registered, only
     * while the RecyclerView has no adapter.
     */
    private void updateLayout(int columns, int nodeCount) {
        if (getContext() != null) {
            // The grid has twice as many spans as columns, so a span of 2 fits `columns` cells per
            // row and a span of `columns` fits two cells per row.
            this.layoutManager = new GridLayoutManager(getContext(), 2 * columns);//列数取决于第一节点的显示设置
        }
        if (layoutManager != null) {
            if (adapter == null) {
                if (getActivity() != null && this.layoutManager != null) {
                    adapter = new MainSupplyAdapter(getActivity(), this.layoutManager);
                }
            } else {
                adapter.setLayoutManager(this.layoutManager);
            }
            recyclerView.setLayoutManager(this.layoutManager);
            recyclerView.setLoadMoreEnabled(true);
        }
        if (recyclerView != null && recyclerView.getAdapter() == null && adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.initLoadMore(this);
        }

        if (adapter != null) {
            adapter.setSpanAndOffset(columns, nodeCount);
        }
        if (layoutManager != null) {
            // With columns 5 (10 spans) and nodeCount 7, positions 0–6 are pinned nodes at span 2.
            // Positions 7–9 are below 7+5−2=10, so they also take span 2 and fill out the second
            // row of five. From position 10 on, each card takes span 5, two per row. When
            // nodeCount is a multiple of columns, no padding cards are used.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < nodeCount) {
                        return 2;
                    }
                    //第一个普通卡片(非热推位)进行特殊处理
                    if (nodeCount % columns != 0 && position < nodeCount + columns - (nodeCount % columns)) {
                        return 2;
                    }
                    return columns;
                }
            });
        }


        //会空引用
        if (getContext() != null && adapter != null) {
            adapter.setEmptyView(new TextView(getContext()));
            adapter.updateData(items);
        }
    }

    /**
     * Puts load-more into its failed state and stops the pull-to-refresh spinner.
     */
    @Override
    public void onSupplyError() {
        recyclerView.loadMoreFailed();
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Counts as at top when there is no layout manager or no items, when item 0 is fully visible,
     * or when item 0's view starts exactly at the top edge.
     */
    public boolean isAtTop() {
        if (layoutManager != null && layoutManager.getItemCount() > 0) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                return true;
            } else {
                return layoutManager.findViewByPosition(0) != null &&
                        layoutManager.findViewByPosition(0).getTop() == 0;
            }
        }
        return true;
    }

    public void scrollToTop(int delay) {
        if (recyclerView != null) {
            if (delay > 0) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Saves the current category's scroll offset before switching. A cached category gets back its
     * items, page offset, grid shape and scroll position. An unseen one gets a new cache entry and
     * a first-page fetch.
     */
    public void switchCategory(int categoryId) {
        if (this.categoryId == categoryId) {
            //如果本身是当前项目,则不作任何操作
            return;
        } else {
            if (viewDataMap != null &&
                    viewDataMap.get(this.categoryId) != null) {
                //不为空,则必定可以保留scrollOffset
                viewDataMap.get(this.categoryId).scrollOffset = recyclerView.computeVerticalScrollOffset();
            }
            this.categoryId = categoryId;

            if (viewDataMap != null &&
                    viewDataMap.get(this.categoryId) != null) {
                //不为空,则不需要请求网络,直接拷贝数组
                items.clear();
                items.addAll(viewDataMap.get(this.categoryId).items);
                if (presenter != null) {
                    presenter.setPageOffset(viewDataMap.get(this.categoryId).pageNo);
                }
                updateLayout(viewDataMap.get(this.categoryId).columns <= 0 ? 5 : viewDataMap.get(this.categoryId).columns, viewDataMap.get(this.categoryId).nodeCount);
                // Scrolls by the difference between the saved offset and the current one. For
                // example, saved 1200 and current 300 scrolls down 900 pixels.
                recyclerView.scrollBy(0, viewDataMap.get(this.categoryId).scrollOffset - recyclerView.computeVerticalScrollOffset());//开始切换滑动
            } else {//如果不在,则需要初始化一个新的数据存储类,然后准备添加数据
                requestData();
            }
        }
    }

    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    public void onScrolled(RecyclerView recyclerView, int newState) {

    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.MainSupplyFragment");
    }
}
