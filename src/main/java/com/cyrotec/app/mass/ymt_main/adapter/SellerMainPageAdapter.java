/*
 * Feeds the seller home page list from a list of Node objects, and each row's look is chosen by
 * the node's type string. getDataViewType turns that string into a view type by registering it in
 * viewTypeKeys the first time it is seen, so view types are indices into that list rather than
 * fixed constants. initViewHolder reads the key back to build the matching card view, and
 * configViewHolder casts the row's view back to that class to bind the node. The key list is
 * shared state that grows with each new type and is never cleared by this class. Rows whose key is
 * "tab" are reported as sticky headers.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.ActivityCard;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.Banner;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.CollegeCard;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.ScrollTab;
import com.cyrotec.app.mass.ymt_main.view.sellerMain.ToolsCard;
import com.cyrotec.app.mass.ymt_main.viewItem.DailyTaskViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.DataAreaViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.ExtendCardViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.HeaderViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.LoginGuideViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.NewSellerTaskViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.NewTaskCenterViewItem;
import com.cyrotec.app.mass.ymt_main.viewItem.TaskCenterViewItem;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.StickyHeaders;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class SellerMainPageAdapter extends BaseRecyclerViewAdapter implements StickyHeaders {
    /**
     * An entry's index in this list is the view type handed to RecyclerView. For nodes typed
     * seller_header, tab, seller_header and then empty, the list becomes [seller_header, tab,
     * default] and the rows get types 0, 1, 0 and 2.
     */
    List<String> viewTypeKeys = new ArrayList<>();
    /**
     * Read only when a seller_daily_task row is bound, so a change affects rows bound afterwards,
     * not rows already on screen.
     */
    private boolean dailyTaskFlag;

    public SellerMainPageAdapter(Context context, LinearLayoutManager layoutManager) {
        super(context, layoutManager);
    }

    public void setDailyTaskFlag(boolean dailyTaskFlag) {
        this.dailyTaskFlag = dailyTaskFlag;
    }

    @Override
    protected int getDataViewTypeCount() {
        return 2;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data item is cast to Node, so any other item type fails here.
        String key = ((Node) dataItemList.get(position)).getType();
        // Null and empty types share the "default" key, which initViewHolder turns into a blank
        // View.
        if (key == null || TextUtils.isEmpty(key)) {
            key = "default";
        }
        // A key keeps the index it got when first added, so the same type reached from
        // configViewHolder or isStickyHeader maps to the type the holder was created with.
        if (!viewTypeKeys.contains(key)) {
            viewTypeKeys.add(key);
        }
        return viewTypeKeys.indexOf(key);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        String key = TextUtils.isEmpty(viewTypeKeys.get(viewType)) ? "" : viewTypeKeys.get(viewType);
        View view;
        // Full width and wrap height; only the banner keys add a margin, and only on top.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (key) {
            case "seller_header":
                view = new HeaderViewItem(context);
                break;
            case "seller_data_area":
                view = new DataAreaViewItem(context);
                break;
            case "seller_daily_task":
                view = new DailyTaskViewItem(context);
                break;
            case "tab":
                view = new ScrollTab(context);
                break;
            case "tools":
                view = new ToolsCard(context);
                break;
            case "activity":
                view = new ActivityCard(context);
                break;
            case "college":
                view = new CollegeCard(context);
                break;
            case "banner":
                // Banner rows get a top margin of the px_24 dimension; bannerv2 below does the
                // same.
                layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.px_24), 0, 0);
                view = new Banner(context);//banner卡片
                break;
            case "remind_bar":
                view = new NewSellerTaskViewItem(context);
                break;
            case "imgs":
                view = new ExtendCardViewItem(context);
                break;
            case "login_guide":
                view = new LoginGuideViewItem(context);
                break;
            case "task_center": //任务中心
                view = new TaskCenterViewItem(context);
                break;
            case "new_task_center": //任务中心
                view = new NewTaskCenterViewItem(context);
                break;
            case "bannerv2":
                layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.px_24), 0, 0);
                view = new Banner(context);
                break;
            default:
                // Unlisted keys, including default, get an empty View, so the row exists but shows
                // nothing; configViewHolder has no case for them.
                view = new View(context);
                break;
        }
        view.setLayoutParams(layoutParams);
        SellerViewHolder viewHolder = new SellerViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns dataItemList.size() in every case, since a list size is never negative.
        int count = dataItemList.size();
        if (count > 0) {
            return count;
        }
        return 0;
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int count = dataItemList.size();

        // Positions past the end of the data are left unbound.
        if (position > count - 1) {
            return;
        }
        int type = getDataViewType(position);
        String key = viewTypeKeys.get(type);
        View view = viewHolder.itemView;
        Node node = (Node) getItem(position);
        // The shown code never stores a null key. If one appears, the key list as JSON and the
        // index are traced, and the empty fallback key matches no case below, so the row is left
        // unbound.
        if (key == null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(new Gson().toJson(viewTypeKeys));
                sb.append(" type key:");
                sb.append(type);
                Trace.c("SellerMainPageAdapter type null", sb.toString(), "com/cyrotec/app/mass/ymt_main/adapter/SellerMainPageAdapter");
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/SellerMainPageAdapter");
                e.printStackTrace();
            }
            key = "";
        }
        // 共享的viewholder，根据数据类型和data中的key显示不同的ui界面
        switch (key) {
            case "seller_header":
                // Each cast relies on initViewHolder having built this class for the same key; the
                // header is bound and then hide() is called on it.
                HeaderViewItem headerViewItem = (HeaderViewItem) view;
                headerViewItem.initData(node);
                headerViewItem.hide();
                break;
            case "remind_bar":
                NewSellerTaskViewItem remindBar = (NewSellerTaskViewItem) view;
                remindBar.initData(node);
                break;
            case "seller_data_area":
                DataAreaViewItem dataAreaViewItem = (DataAreaViewItem) view;
                dataAreaViewItem.initData(node);
                break;
            case "seller_daily_task":
                // Line count defaults to 5 when the node has no display description; dailyTaskFlag
                // is passed along unchanged.
                int line_count = 5;
                if (((Node) dataItemList.get(position)).getDisplayDesc() != null)
                    line_count = ((Node) dataItemList.get(position)).getDisplayDesc().getLine_count();
                DailyTaskViewItem sellerDailyTaskItem = (DailyTaskViewItem) view;
                sellerDailyTaskItem.initData(node, line_count, dailyTaskFlag);
                break;
            case "task_center":
                TaskCenterViewItem taskCenterViewItem = (TaskCenterViewItem) view;
                taskCenterViewItem.initData(node);
                break;
            case "new_task_center":
                NewTaskCenterViewItem newTaskCenterViewItem = (NewTaskCenterViewItem) view;
                newTaskCenterViewItem.initData(node);
                break;
            case "tab":
                ScrollTab scrollTab = (ScrollTab) view;
                // The tab is given its own adapter position as its start index before it shows the
                // node.
                scrollTab.setStartIndex(position);
                scrollTab.show(node);
                break;
            case "tools":
                ToolsCard toolsCard = (ToolsCard) view;
                toolsCard.show(node);
                break;
            case "activity":
                ActivityCard activityCard = (ActivityCard) view;
                activityCard.show(node);
                break;
            case "college":
                CollegeCard collegeCard = (CollegeCard) view;
                collegeCard.show(node);
                break;
            case "banner":
                Banner banner = (Banner) view;
                banner.show(node);
                banner.removePadding();
                break;
            case "bannerv2":
                // bannerv2 uses the same Banner view but is bound through showNotId and keeps its
                // padding, unlike banner above.
                Banner bannerv2 = (Banner) view;
                bannerv2.showNotId(node);
                break;
            case "imgs":
                ExtendCardViewItem extendCardViewItem = (ExtendCardViewItem) view;
                extendCardViewItem.show(node);
                break;
            case "login_guide":
                LoginGuideViewItem loginGuideViewItem = (LoginGuideViewItem) view;
                loginGuideViewItem.initData(node);
                break;


        }
    }


    @Override
    public boolean isStickyHeader(int position) {
        // Positions at or past the data size are never sticky. The check also keeps
        // getDataViewType, which may register a new key, from reading past the list.
        if (dataItemList.size() > position) {
            int type = getDataViewType(position);
            String key = viewTypeKeys.get(type);
            return key.equals("tab");
        }
        return false;
    }

    /**
     * Plain holder: all row state lives in the item view, which configViewHolder casts according
     * to the key.
     */
    private class SellerViewHolder extends RecyclerView.ViewHolder {
        public SellerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
