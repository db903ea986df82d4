/*
 * Base RecyclerView adapter that adds up to four extra rows around a subclass's items: a header
 * first, then the items, then a bottom view, then a footer while footerVisible is true. With no
 * items and no header, only an empty placeholder and the bottom view are counted. getItemCount and
 * getItemViewType work out which row sits at each position. onCreateViewHolder wraps the extra
 * views in DefaultViewHolder, which onBindViewHolder skips, and hands every other type to the
 * subclass with the header offset removed. The constructor registers an observer that can hide the
 * footer after each full data change.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWaterFullRecyclerViewAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Extra rows use the negative types -1 to -4, so subclass item types must avoid those values;
     * onCreateViewHolder checks them first.
     */
    protected static final int TYPE_ITEM = 0;

    private static final int TYPE_HEADER = -3;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_BOTTOM = -4;

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            try {
                LogUtil.e("onChanged() itemCount:" + getItemCount() + " mLayoutManager " +
                        layoutManager.findLastVisibleItemPosition() + " "  + layoutManager.findLastCompletelyVisibleItemPosition());
                // For example, with 10 rows and position 6 as the last fully visible row, 10 >= 7
                // holds and the footer is hidden. If no row is fully visible, the position is -1
                // and the test still passes.
                if (getItemCount() >= layoutManager.findLastCompletelyVisibleItemPosition() + 1) {//布局调整
                    setFooterVisible(false);
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/adapter/BaseWaterFullRecyclerViewAdapter$1");
                e.printStackTrace();
            }
        }
    };
    private void registerDataObserver() {
        registerAdapterDataObserver(dataObserver);
    }

    public void unregisterDataObserver() {
        unregisterAdapterDataObserver(dataObserver);
    }
    protected Context context;
    protected List items = new ArrayList();
    LinearLayoutManager layoutManager;
    protected View headerView;
    protected View emptyView;
    protected View footerView;
    protected View bottomView;
    protected boolean footerVisible = true;

    public BaseWaterFullRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager) {
        headerView = null;
        this.context = context;
        this.layoutManager = layoutManager;
        registerDataObserver();
    }


    /**
     * The caller's list is stored as is, not copied, and null becomes a new empty list. The empty
     * view is made visible only when there are no items and no header.
     */
    public void setItems(List items) {

        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }

        notifyDataSetChanged();

        if (emptyView != null && this.items.size() == 0 && headerView == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;

        notifyDataSetChanged();

        if (emptyView != null && items.size() == 0 && this.headerView == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected <T> T getItem(int position) {
        return (T) items.get(position);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setBottomView(View v) {
        bottomView = v;
    }

    /**
     * The notify calls run before footerVisible changes, so getItemCount still gives the old
     * count. Showing the footer inserts at the old count, which is the new last index; hiding it
     * removes at the old count minus one, which is the footer's index.
     */
    public void setFooterVisible(boolean visible) {

        if (!footerVisible && visible) {
            notifyItemInserted(getItemCount());
        }

        if (footerVisible && !visible) {
            notifyItemRemoved(getItemCount() - 1);
        }

        footerVisible = visible;
    }

    /**
     * For example, 3 items with a header, a bottom view and a visible footer give 6 rows. With no
     * items and no header, the footer is not counted.
     */
    public int getItemCount() {
        if (items.size() > 0) {
            return items.size() + ((headerView != null) ? 1 : 0) + ((footerVisible) ? 1 : 0) + ((bottomView != null) ? 1 : 0);
        } else if (headerView != null) {
            return 1 + ((footerVisible) ? 1 : 0) + ((bottomView != null) ? 1 : 0);
        } else {
            return (emptyView == null ? 0 : 1) + ((bottomView != null) ? 1 : 0);
        }
    }

    public int getItemViewType(int position) {

        if (items.size() == 0 && headerView == null) {
            // In the empty state with a bottom view, position 0 is the bottom view and position 1
            // is the empty placeholder.
            return bottomView == null ? TYPE_EMPTY : (position > 0 ? TYPE_EMPTY : TYPE_BOTTOM);
        }

        if (headerView != null && position < 1) {
            return TYPE_HEADER;
        }

        if (footerVisible && position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }

        if (bottomView != null) {
            // The bottom view sits just before the footer, or last when the footer is hidden. With
            // 6 rows and a visible footer, that is position 4.
            if (position + 1 + (footerVisible ? 1 : 0) == getItemCount()) {
                return TYPE_BOTTOM;
            }
        }

        if (getItemTypeCount() > 1) {

            // Subclass types are looked up by item index. With a header, adapter position 3 asks
            // for item 2.
            return getItemType(position - (headerView != null ? 1 : 0));
        }

        return TYPE_ITEM;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == TYPE_FOOTER) {
            // A footer view set through setFooterView is used; otherwise each footer holder
            // inflates the default layout.
            View footer = footerView != null ? footerView : LayoutInflater.from(context).inflate(R.layout.recycler_view_footer_v2, null);
            if (footer != null) {
                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new DefaultViewHolder(footer);
        }

        if (viewType == TYPE_HEADER) {
            if (headerView != null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new DefaultViewHolder(headerView);
        }

        // The empty view is created INVISIBLE; setItems and setHeaderView switch it to VISIBLE
        // only when there are no items and no header.
        if (viewType == TYPE_EMPTY && emptyView != null) {
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setVisibility(View.INVISIBLE);
            return new DefaultViewHolder(emptyView);
        }

        if (viewType == TYPE_BOTTOM && bottomView != null) {
            bottomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DefaultViewHolder(bottomView);
        }

        // Any type not handled above, including the item types, is built by the subclass.
        return onCreateItemViewHolder(parent, viewType);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The header, footer, empty and bottom rows have nothing to bind.
        if (holder instanceof DefaultViewHolder) {
            return;
        }

        // The subclass receives the item index, not the adapter position, so it can index items or
        // use getItem directly.
        onBindItemViewHolder((V) holder, position - ((headerView != null) ? 1 : 0));
    }

    public abstract V onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(V holder, int position);

    /**
     * A subclass returning more than 1 here makes getItemViewType call getItemType; otherwise
     * every item row is TYPE_ITEM.
     */
    protected int getItemTypeCount() {
        return 1;
    }

    protected int getItemType(int position) {
        return TYPE_ITEM;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // The data observer reads this field on each change, so replacing it changes which visible
        // positions the footer check uses.
        this.layoutManager = layoutManager;
    }

    public void removeHeaderView(View headerView) {
        // The header is cleared and the adapter notified only when one is currently set.
        if (this.headerView != null) {
            this.headerView = null;
            notifyDataSetChanged();
        }
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setFooterView(View footerView){
        // The new view is used only for footer holders created after this call;
        // notifyDataSetChanged triggers a fresh layout.
        this.footerView = footerView;
        notifyDataSetChanged();
    }
}
