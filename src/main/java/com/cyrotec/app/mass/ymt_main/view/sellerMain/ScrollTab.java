/*
 * Shows a horizontal, scrollable row of tabs built from a node's children and keeps the selected
 * tab in step with a list elsewhere on the page. show(Node) builds one inflated tab per child
 * inside a LinearLayout; updateTab marks one index as selected in both the node data and the tab
 * views and scrolls it into view. Selection arrives three ways: a tab click, the
 * "seller_update_tab" event, or a list-position event that onListScrollTo maps to a tab index
 * using startIndex. Clicking also posts "scrollTag" with the inverse mapping so the list can
 * follow. Event subscriptions are made in the constructor, released on detach and restored on
 * attach.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ScrollTab extends HorizontalScrollView {

    private LinearLayout tabContainer;
    private List<Node> nodes;
    private UnBinder binder;
    /**
     * Offset between list positions and tab indexes: list position p maps to tab p - startIndex -
     * 1, and tab i is posted as i + startIndex + 1.
     */
    int startIndex;


    /**
     * Static, so the last selected index is shared by every ScrollTab instance and survives a
     * rebuild; show falls back to it when the data carries no selection.
     */
    public static int selectedIndex=0;
    private int lastScrollX;

    /**
     * Tab views in creation order, so position i matches nodes.get(i) in updateTab.
     */
    private List<LinearLayout> tabViews;

    public ScrollTab(Context context) {
        super(context);
        bindEvents();
    }

    public ScrollTab(Context context, AttributeSet set) {
        super(context, set);
        bindEvents();
    }

    public ScrollTab(Context context, AttributeSet set, int style) {
        super(context, set, style);
        bindEvents();
    }


    private void bindEvents() {
        binder = RxEvents.getInstance().binding(this);
    }



    /**
     * Scrolls so the child sits -offset px from the visible left edge. A request equal to the
     * current scroll position is skipped.
     */
    public void scrollToChild(int position, int offset) {
        if (tabContainer == null) {
            return;
        }
        if (tabContainer.getChildAt(position) == null) {
            return;
        }
        int x = tabContainer.getChildAt(position).getLeft() + offset;
        // Equal positions skip scrollTo; a missing container or a child index with no view makes
        // the call a no-op.
        if (x != getScrollX()) {
            lastScrollX = x;
            scrollTo(lastScrollX, 0);
        }
    }

    public void onListScrollTo(Integer list_first_position) {
        // Positions at or before startIndex select nothing. Example: startIndex 3, position 5
        // gives updateTab(1); position 4 gives tab 0; position 3 leaves the selection unchanged.
        if (list_first_position > startIndex) {
            updateTab(list_first_position - startIndex - 1);
        }
    }

    public void updateTab(Integer index) {
        // An index past the last tab, or a call before show has set nodes, changes nothing, not
        // even selectedIndex.
        if (nodes == null || index > nodes.size() - 1) {
            return;
        }

        selectedIndex = index;

        int offset;
        // The first branch wins for a single tab, since index 0 is also the last; the first tab
        // sits px_24 from the visible left edge, middle tabs px_100, and the last tab uses offset
        // 0.
        if (index == 0) {
            //第一个元素，向左偏移
            offset = -SizeUtil.px(R.dimen.px_24);
        } else if (index == nodes.size() - 1) {
            //最后一个元素
            offset = 0;
        } else {//中间的元素
            offset = -SizeUtil.px(R.dimen.px_100);
        }

        scrollToChild(index, offset);

        if (nodes != null && !ListUtil.isEmpty(nodes)) {
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i) != null) {
                    // Writing the flag into the data keeps the selection for the next show, which
                    // reads isSelected when it rebuilds the tabs.
                    nodes.get(i).getDisplayDesc().setSelected(index == i);
                }
            }
        }

        if (tabViews != null && !ListUtil.isEmpty(tabViews)) {
            //遍历当前选中项
            for (int i = 0; i < tabViews.size(); i++) {
                if (tabViews.get(i) != null) {
                    LinearLayout layout = tabViews.get(i);
                    if (layout != null) {
                        for (int j = 0; j < layout.getChildCount(); j++) {
                            // Children are matched by id: the tv_tab_name TextView is selected and
                            // the view_line child is visible only for the chosen index, the same
                            // two states createTabView sets from the data.
                            if (layout.getChildAt(j) instanceof TextView && layout.getChildAt(j).getId() == R.id.tv_tab_name) {
                                layout.getChildAt(j).setSelected(index == i);

                            }
                            if (layout.getChildAt(j).getId() == R.id.view_line) {
                                layout.getChildAt(j).setVisibility(index == i ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public void show(Node node) {
        // A fresh list is made even when the node is empty, so an empty show leaves tabViews empty
        // while the old tab container stays on screen.
        tabViews = new ArrayList<>();
        setBackgroundColor(Color.parseColor("#f2f2f2"));
        setHorizontalScrollBarEnabled(false);
        if (node == null || ListUtil.isEmpty(node.getNodes())) {
            return;
        }
        // nodes must be set before createTabView runs, because it uses nodes.indexOf to find each
        // tab's position, margins and click index.
        this.nodes = node.getNodes();
        boolean hasSelect = false;
        //判断集合中是否有默认选中项
        for (Node tab : this.nodes){
            if(tab.getDisplayDesc().isSelected()){
                hasSelect = true;
            }
        }
        //没有默认选中项时，将选中项切为当前选中项
        if(!hasSelect && selectedIndex < nodes.size()){
            this.nodes.get(selectedIndex).getDisplayDesc().setSelected(true);
        }
        // Removes the previous container, since a HorizontalScrollView can hold only one direct
        // child.
        removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setLayoutParams(layoutParams);

        tabViews.clear();
        for (Node n : nodes) {
            tabContainer.addView(createTabView(n));
        }

        addView(tabContainer);
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    private View createTabView(Node node) {
        BaseDisplay data = node.getDisplayDesc();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.view_seller_main_scroll_tab, this, false);
        TextView tvTitle = view.findViewById(R.id.tv_tab_name);
        View viewLine = view.findViewById(R.id.view_line);

        int marginLeft = 0;
        int marginRight = 0;

        int firstMargin = getContext().getResources().getDimensionPixelSize(R.dimen.px_24);
        int centerMargin = SizeUtil.px(R.dimen.px_4);
        int index = 0;
        if (nodes != null) {
            // indexOf compares with equals, so a node repeated in the list gets the first matching
            // index for both its margins and its click.
            index = nodes.indexOf(node);
        }

        // First tab: px_24 left and px_4 right; last: px_24 right only; others px_4 right, so the
        // row has px_24 at both ends and px_4 between tabs. A single tab takes the first branch
        // and gets no px_24 right margin.
        if (index == 0) {//第一个
            marginLeft = firstMargin;
            marginRight = centerMargin;
        } else if (nodes != null && index == nodes.size() - 1) {//最后一个
            marginLeft = 0;
            marginRight = firstMargin;
        } else {//中间的
            marginLeft = 0;
            marginRight = centerMargin;
        }

        tvTitle.setSelected(data.isSelected());
        viewLine.setVisibility(data.isSelected() ? VISIBLE : GONE);
        // Top px_20 and bottom px_16 apply to every tab; these params replace the ones produced by
        // inflation.
        layoutParams.setMargins(marginLeft, getContext().getResources().getDimensionPixelSize(R.dimen.px_20), marginRight, getContext().getResources().getDimensionPixelSize(R.dimen.px_16));
        view.setLayoutParams(layoutParams);
        tvTitle.setText(data.getTitle());
        if (tabViews != null) {
            tabViews.add(view);
        }

        // The listener captures the index computed here, which is the value passed to updateTab
        // and used for the scrollTag event.
        view.setOnClickListener(TabClickListener.create(this, index, data));
        return view;
    }

    static void onTabClick(ScrollTab tab, int index, BaseDisplay data, View v) {
        tab.updateTab(index);
        // Inverse of onListScrollTo's mapping: tab 1 with startIndex 3 posts 5, which maps back to
        // tab 1.
        RxEvents.getInstance().post("scrollTag", index + tab.startIndex +1);
        StatServiceUtil.trackEvent("scroll_tab", "function", data.getTitle());
    }

    /**
     * Binding is skipped when a binder already exists, so the constructor's binding is not doubled
     * on the first attach; unbinding clears the field so a later attach binds again.
     */
    private void updateBinding(boolean bind) {
        if (bind) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateBinding(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateBinding(false);
    }

    static final class TabClickListener implements View.OnClickListener {
        private final int index;
        private final BaseDisplay display;
        private final ScrollTab tab;

        private TabClickListener(ScrollTab scrollTab, int index, BaseDisplay baseDisplay) {
            this.tab = scrollTab;
            this.index = index;
            this.display = baseDisplay;
        }

        public static View.OnClickListener create(ScrollTab scrollTab, int index, BaseDisplay baseDisplay) {
            return new TabClickListener(scrollTab, index, baseDisplay);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Same fast-repeat guard as the other listeners; a dropped click neither changes the
            // tab nor posts scrollTag.
            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$TabClickListener");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            ScrollTab.onTabClick(this.tab, this.index, this.display, view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
