/*
 * Shows a two-column staggered feed of recommended supply items for one tag, filled by a presenter
 * that fetches pages and calls back into this fragment. The first page is requested when the
 * fragment becomes visible with no items loaded, or through refresh(). Further pages are requested
 * by the scroll listener when scrolling stops on the last item. Both presenter callbacks change
 * the shared items list and hand it to the adapter with the changed range. The loadingMore and
 * noMoreData flags control paging. The root view is inflated once and reused whenever the view is
 * recreated, with a new layout manager attached each time.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.StagManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.WaterFullAdapter;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.presenter.MainSupplyRecommendPresenter;
import com.cyrotec.app.mass.ymt_main.view.RecommendRecyclerView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTStaggeredGridLayoutManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页供应推荐Fragment
 *
 */

@PageInfo(business="jishi",owner = "张三" , pageName = "首页-买家首页推荐子列表" , pageSubtitle="")
public class MainRecommendFragment extends YmtPluginFragment implements MainSupplyRecommendPresenter.IView {

    /**
     * Bundle key that newInstance writes the tag under and onCreate reads it back from.
     */
    private static final String ARG_TAG = "tag";
    public NBSTraceUnit traceUnit;
    private RecommendRecyclerView recyclerView;

    MainSupplyRecommendPresenter presenter;
    WaterFullAdapter adapter;
    /**
     * Feed collected across all pages; it outlives the adapter, so entries loaded before the view
     * existed can still be shown later.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Passed to every loadPage call; it stays 0 when no arguments were set.
     */
    int tag;
    /**
     * Set when a response brings no results in either mode; only a refresh response clears it, so
     * it blocks load-more until then.
     */
    boolean noMoreData = false;
    private View rootView;
    private LinearLayout bannerLayout;
    private YMTStaggeredGridLayoutManager layoutManager;
    /**
     * JSON statistics parameters merged into the inherited stag in onCreate.
     */
    private static final String STAT_PARAMS = "{\"st_channel\":\"买家首页推荐\"}";
    /**
     * Only stored and exposed here; refresh() clears it, and callers decide when to set it.
     */
    private boolean refreshNeeded = false;
    private FragmentLifestyleListener lifestyleListener;
    /**
     * True from the moment a load-more is requested until either presenter callback runs; it stops
     * repeated idle scroll events from sending duplicate page requests.
     */
    boolean loadingMore = false;

    /**
     * Keeps the tag in the fragment arguments so the framework can restore it when it recreates
     * the fragment.
     */
    public static MainRecommendFragment newInstance(int tag) {
        MainRecommendFragment fragment= new MainRecommendFragment();
        Bundle args= new Bundle();
        args.putInt(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the tag from the arguments, then merges the channel statistics into stag. The
     * surrounding calls open and close a performance trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getInt(ARG_TAG);
        }
        stag = StagManager.mergeStag(STAT_PARAMS,stag);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment",container);
        // The view is built only the first time. Later calls reuse the cached root, attach a fresh
        // staggered manager and restore any saved scroll state. The root is then removed from its
        // old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sub_main_recommend, container, false);
            initView(rootView);
        } else {
            layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.restoreSaveStateIfPossible();
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        
        // Notify fragment container that view is ready
        if (lifestyleListener != null) {
            // Fires on every onCreateView, including calls that reuse the cached root, and always
            // before onViewBound.
            lifestyleListener.onViewReady();
        }
        
        // Debug logging for fragment lifecycle
        Object mContainer = ReflectUtil.getFieldValue(this, "mContainer");
        // Logs the container, read by reflection from the base field named mContainer, together
        // with the root's visibility.
        android.util.Log.v("FragmentManager", getTag() + "onCreateView" + String.valueOf(mContainer) +"visible"+rootView.getVisibility());
        
        
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Notify fragment container that view binding is complete
        if (lifestyleListener != null) {
            lifestyleListener.onViewBound(view);
        }
        
        // Debug logging for fragment lifecycle
        String flag = getTag();
        // Logs whether the container's first child is the cached root, again reading mContainer by
        // reflection.
        android.util.Log.v("FragmentManager", flag + "onViewCreated" + (((ViewGroup)ReflectUtil.getFieldValue(this, "mContainer")).getChildAt(0) == rootView) +"visible"+rootView.getVisibility());
    }

    /**
     * Runs only when the root is first inflated. It wires the list, adapter and spacing, and
     * creates the presenter unless setUserVisibleHint has already done so.
     */
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_supply_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new WaterFullAdapter(getActivity(), new LinearLayoutManager(getActivity()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Entries can arrive before the view exists, for example when setUserVisibleHint starts a
        // load first. Those entries are pushed into the new adapter as the full range from 0 to
        // size.
        if (!items.isEmpty()) {
            adapter.replaceItems(items, 0, items.size());
        }
        // Spacing between cards comes from the px_24 dimension; the same value is used for the
        // margin below each banner.
        recyclerView.addItemDecoration(adapter.createItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_24)));
        if (presenter == null) {
            presenter = new MainSupplyRecommendPresenter(this);
        }
        setupScrollListener();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment");
        super.onResume();
        
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment");
    }

    /**
     * Can run before the view is created, so the presenter is built here if needed and the view
     * fields are null-checked. The first page loads only while items is empty. Every visible call
     * still installs a new layout manager and resets the header index to 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser ) {
            if (items.isEmpty()) {
                if (presenter == null) {
                    presenter = new MainSupplyRecommendPresenter(this);
                }
                presenter.loadPage(true,false,tag);
            }
        }
        if(isVisibleToUser){
            layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            if(recyclerView!=null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            if(adapter!=null) {
                adapter.setHeaderViewIndex(0);
            }
        }
    }

    /**
     * Same layout reset as a visible setUserVisibleHint, but applied only when some items are
     * already loaded.
     */
    public void restoreLayout(){
        if (!items.isEmpty()){
            layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            if(recyclerView!=null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            if(adapter!=null) {
                adapter.setHeaderViewIndex(0);
            }
        }
    }

    /**
     * Without a view, only the flag is cleared. Otherwise it jumps to the top before requesting
     * the first page again in refresh mode.
     */
    public void refresh() {
        refreshNeeded = false;
        if(recyclerView == null) return;
        if (presenter == null) {
            presenter = new MainSupplyRecommendPresenter(this);
        }
        recyclerView.scrollToPosition(0);
        presenter.loadPage(true,false,tag);
    }

    /**
     * In refresh mode the list and headers are replaced; in loadMore mode results are appended,
     * and only the new range is passed on. For example, with 20 items and 10 arriving, startPos is
     * 20, itemCount is 10 and the list grows to 30. In both modes loadingMore is cleared and the
     * footer is hidden.
     */
    @Override
    public void onRecommendLoaded(boolean refresh, boolean loadMore, MainPageApi.MainSupplyRecommendResponse response) {
        loadingMore = false;
        if (refresh) {
            noMoreData = false;
            if (items == null || items.isEmpty()) {
                if (items == null) {
                    items = new ArrayList<>();
                }
            } else {
                items.clear();
            }
            // A null result leaves the list empty after clearing, and noMoreData is then set
            // below.
            if (response.result != null && items != null) {
                items.addAll(response.result);
            }
            if (adapter != null) {
                adapter.clearHeaderViews();
            }
            // Headers were cleared above, so at most one banner is added: the first search_guide
            // entry styled "banner" that has nodes.
            if (response.search_guide != null && !response.search_guide.isEmpty()) {
                // Use the first banner entry that has nodes to show
                for (SupplyItemInSupplyListEntity recommendCardEntity : response.search_guide) {
                    if (recommendCardEntity.style != null && recommendCardEntity.style.equals("banner")
                            && adapter != null && recommendCardEntity.nodes != null) {
                        adapter.addHeaderView(buildBanner(recommendCardEntity.nodes));
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.replaceItems(items, 0, items.size());
            }
        } else if (loadMore) {
            if (items == null) {
                items = new ArrayList<>();
            }
            int startPos = items.size();
            int itemCount = response.result != null ? response.result.size() : 0;
            // When result is null nothing is appended and the adapter is not told; itemCount would
            // be 0 anyway.
            if (items != null && response.result != null) {
                items.addAll(response.result);
                if (adapter != null) {
                    adapter.replaceItems(items, startPos, itemCount);
                }
            }
        }
        // An empty or null page ends paging in either mode, including a refresh that returns
        // nothing.
        if (response.result == null || response.result.isEmpty()) {
            noMoreData = true;
        }
        if (adapter != null) {
            adapter.setFooterViewEnabled(false);
        }
    }

    /**
     * Clears only the loading state. noMoreData is left unchanged, so the next time scrolling
     * stops at the end the same page is requested again.
     */
    @Override
    public void onRecommendError(boolean loadMore) {
        loadingMore = false;
        if (adapter != null) {
            adapter.setFooterViewEnabled(false);
        }
    }

    /**
     * One LinearLayout is reused across refreshes and emptied each time. Each entry with an image
     * becomes an ImageView, and entries without one are skipped. If every entry is skipped, the
     * header is an empty layout.
     */
    private View buildBanner(List<SearchCategoryEntity> banners) {
        if (bannerLayout == null) {
            bannerLayout = new LinearLayout(getContext());
            bannerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        bannerLayout.removeAllViews();
        for (SearchCategoryEntity banner : banners) {
            if (banner.displayDesc != null && banner.displayDesc.img != null) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_24));
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(params);
                ImageLoadManager.loadImage(this, banner.displayDesc.img, imageView, R.color.color_e2e2e2, R.color.color_e2e2e2);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Rapid repeat taps are filtered, keyed by this listener's hashCode, and
                        // the instrumentation exit call still runs on that early return.
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/MainRecommendFragment$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        DisplayDescEntity displayDesc = banner.displayDesc;
                        // Taps on a banner with no link are tracked but go nowhere.
                        if (displayDesc != null && displayDesc.link != null) {
                            PluginWorkHelper.jump(displayDesc.link);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                bannerLayout.addView(imageView);
            }
        }
        return bannerLayout;
    }


    /**
     * Installs the listener that drives load-more; it is called once from initView.
     */
    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Mirrors the sign of the latest onScrolled dy. Reaching the end while scrolling back
            // toward the top, or a zero-dy callback, therefore never triggers loading.
            boolean dropDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0 && dropDown) {
                    StaggeredGridLayoutManager llm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    if (llm.getSpanCount() > 0) {
                        // Each span reports its own last visible position, and the largest is the
                        // last visible item overall. For example, spans [17,18] with 19 items give
                        // 18 == 19-1, so a page is requested.
                        int[] lastPositions = llm.findLastVisibleItemPositions(new int[llm.getSpanCount()]);
                        if (findMax(lastPositions) == llm.getItemCount() - 1) {
                            if (!noMoreData  && !loadingMore) {
                                if (adapter != null) {
                                    adapter.setFooterViewEnabled(true);
                                }
                                // Set before the request so that another idle event arriving
                                // before the response does not send a second one.
                                loadingMore = true;
                                if (presenter != null) {
                                    presenter.loadPage(false, true, tag);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //recyclerview向下滑动
                    dropDown = true;
                } else if (dy < 0) {
                    //recyclerview向上滑动
                    dropDown = false;
                } else {
                    //recyclerview不滑动
                    dropDown = false;
                }
            }
        });
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array. A span reporting -1 (no position) loses to any
     * real position from another span.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Delegates to the custom list view and expects the view to exist already.
     */
    public boolean canPullDown() {
        return recyclerView.canPullDown();
    }

    /**
     * Jumps straight to the first item and does nothing before the view exists.
     */
    public void scrollToTop(int offset) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }



    // Sets the lifecycle listener
    public void setLifestyleListener(FragmentLifestyleListener listener) {
        this.lifestyleListener = listener;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /**
     * Delegates to the base class's getMyStag.
     */
    public String getStag() {
        // Return the current fragment's stat tag
        return getMyStag();
    }

    // Lifecycle callback interface
    public interface FragmentLifestyleListener {
        /**
         * Called at the end of every onCreateView, before the view is attached.
         */
        void onViewReady();
        /**
         * Called from onViewCreated with the view returned by onCreateView.
         */
        void onViewBound(View view);
    }



    @Override
    public void onPause() {
        // Reports the pause, with the current visibility, before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
        
    }

    @Override
    public void onStart() {
        // The start is reported around the base call, as in the other lifecycle methods.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment");
        super.onStart();
        
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainRecommendFragment");
    }
}
