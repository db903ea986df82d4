/*
 * Hosts a pager of category lists, with one page per node of a page-structure entity, and switches
 * pages when "vs_switch" bus events arrive. setUpView builds the pages once through loadNodes,
 * which reuses cached list views keyed by guideCate. The page listener keeps currentRecyclerView
 * pointing at the selected page's list and adjusts the scroll of the enclosing parent list. The
 * bus subscription is made in the constructor, then dropped or recreated as window visibility
 * changes, and selectedTab keeps the last requested tab for later rebuilds.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.CategoryPagerAdapter;
import com.cyrotec.app.mass.ymt_main.view.ChildRecyclerView;
import com.cyrotec.app.mass.ymt_main.view.ParentRecyclerView;
import com.cyrotec.app.mass.ymt_main.view.SpecialViewPager;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.StickyHeadersLinearLayoutManager;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.util.ArrayList;
import java.util.HashMap;

public class VSSupplyListView extends LinearLayout {
    /**
     * Pages in adapter order: pager position i shows listViews.get(i).
     */
    ArrayList<VSListView> listViews = new ArrayList<>();
    /**
     * Built lists keyed by node guideCate, kept across loadNodes calls so pages can be reused.
     */
    HashMap<String, VSListView> cateViews = new HashMap<>();
    ChildRecyclerView currentRecyclerView;
    private SpecialViewPager viewPager;
    private MainPageStructEntity pageStruct;
    private String channel;
    private UnBinder busBinder;

    private int selectedTab = 0;

    public VSSupplyListView(Context context) {
        this(context, null);
    }

    public VSSupplyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSSupplyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
        busBinder = RxEvents.getInstance().binding(this);
    }


    public void initAdapter(Context context) {
        inflate(getContext(), R.layout.view_vertical_list, this);
        viewPager = (SpecialViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (!listViews.isEmpty()) {
                    // Relies on listViews matching the adapter's pages in order and length, as
                    // loadNodes sets them.
                    currentRecyclerView = listViews.get(position);
                    ParentRecyclerView parentRecyclerView = currentRecyclerView.findParentRecyclerView();
                    StickyHeadersLinearLayoutManager layoutManager = (StickyHeadersLinearLayoutManager) parentRecyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = parentRecyclerView.getAdapter();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Holds the parent adapter's item count. With 10 items, a first visible item
                    // of 3 gives 3 < 8, which resets the child to the top. A first visible item of
                    // 8 with a child totalDy of 0 moves the parent to item 8 at offset 0.
                    int lastVisibleItem = adapter.getItemCount();
                    LogUtil.log("tab_click:" + firstVisibleItem + "--" + lastVisibleItem + "--" + currentRecyclerView.getTotalDy());

                    if (parentRecyclerView != null && layoutManager != null && adapter != null && firstVisibleItem < lastVisibleItem - 2) {
                        LogUtil.log("tab_click_1:");
                        currentRecyclerView.initTotalDy();
                        currentRecyclerView.scrollToPosition(0);
                    }

                    if (firstVisibleItem > lastVisibleItem - 3 && currentRecyclerView.getTotalDy() == 0) {
                        LogUtil.log("tab_click_2:");
                        layoutManager.scrollToPositionWithOffset(lastVisibleItem - 2, 0);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }


    public void setUpView(MainPageStructEntity pageStruct, String channel) {
        this.channel = channel;
        // Only the first valid structure is kept, and a null or empty node list is ignored.
        // channel is stored before this check, so later calls change it without rebuilding the
        // pages.
        if (this.pageStruct != null || pageStruct == null || pageStruct.nodes == null || pageStruct.nodes.size() <= 0)
            return;
        this.pageStruct = pageStruct;
        loadNodes(this.pageStruct);
    }

    private void loadNodes(MainPageStructEntity pageStruct) {
        listViews.clear();
        // The cache is emptied only when it holds more entries than there are new nodes, e.g. 5
        // cached and 3 nodes.
        if (cateViews != null && pageStruct != null && pageStruct.nodes != null
                && pageStruct.nodes.size() > 0 && cateViews.size() > pageStruct.nodes.size()) {
            cateViews.clear();
        }
        for (MainPageStructEntity node : pageStruct.nodes) {
            VSListView listView = cateViews.get(node.guideCate);
            // Reuse a cached view only while it is still attached to this pager
            if (listView == null || listView.getParent() != viewPager) {
                // layoutType 1 builds a video list. Any other type, or a node without displayDesc,
                // builds a supply list bound to the current channel.
                if (node.displayDesc != null && node.displayDesc.layoutType == 1) {
                    listView = new VSTabVideoListView(viewPager.getContext(), node);
                } else {
                    listView = new VSTabSupplyListView(viewPager.getContext(), node, channel);
                }
                cateViews.put(node.guideCate, listView);
            }

            listViews.add(listView);
        }
        // Taken from the pager's current index before the new adapter and selectedTab are applied.
        currentRecyclerView = listViews.get(viewPager.getCurrentItem());
        viewPager.setAdapter(new CategoryPagerAdapter(listViews));
        // Opens on the tab last requested through onTabIndex, or on tab 0 if none was requested.
        viewPager.setCurrentItem(selectedTab);
    }


    public ChildRecyclerView getCurrentChildRecyclerView() {
        return currentRecyclerView;
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE. Any other value unbinds, so a hidden window gets no vs_switch events.
        updateBinding(visibility == 0);
    }

    private void updateBinding(boolean visible) {
        if (visible) {
            if (busBinder == null) {
                busBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            // The isUnbind check avoids unbinding twice. Nulling the field lets the visible branch
            // bind again.
            if (busBinder != null && !busBinder.isUnbind()) {
                busBinder.unbind();
                busBinder = null;
            }
        }
    }

    public void onTabIndex(Integer index) {
        // Kept so that a later loadNodes opens on this same tab.
        selectedTab = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }
}
