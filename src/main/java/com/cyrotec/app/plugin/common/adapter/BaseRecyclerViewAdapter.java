/*
 * Lays out adapter positions as headers first, then data rows, then at most one loading footer. It
 * maps adapter positions to the data positions subclasses see by subtracting headerViews.size().
 * The empty row, the footer and the headers get negative view types (-1, -2, and -3 and below) and
 * are wrapped in FixedHolder, which onBindViewHolder skips. Every other type goes to the
 * subclass's initViewHolder and configViewHolder. updateData, addData and replaceItems record in
 * notifiedCount the data size last reported, so a later update can notify only the appended range.
 */
package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with header rows, the data rows, then an optional loading footer. With no data and
 * no header the empty view (if set) is the only row. Subclasses create and bind the data rows; the
 * positions they get are data positions (headers not counted).
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_FOOTER = -2;
    /**
     * Header i gets type TYPE_HEADER - i, e.g. the third header (i = 2) gets -5, so each header
     * has its own type and its own holder.
     */
    private static final int TYPE_HEADER = -3;

    protected Context context;
    protected List dataItemList = new ArrayList();
    protected List<View> headerViews = new ArrayList<>();
    protected View emptyView;
    protected LinearLayoutManager layoutManager;

    /**
     * The footer row exists only when this is set and there is data.
     */
    private boolean footerEnabled;
    /** true: the next updateData redraws the whole list; false: it only inserts the rows added at the end. */
    private boolean isRefresh = true;
    /**
     * The data size last reported to RecyclerView; while it is 0, the next non-refresh updateData
     * redraws all rows.
     */
    private int notifiedCount;

    public BaseRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    public abstract void configViewHolder(RecyclerView.ViewHolder holder, int position);

    protected int getDataViewType(int position) {
        return 0;
    }

    protected int getDataViewTypeCount() {
        return 1;
    }

    protected Object getItem(int position) {
        return dataItemList.get(position);
    }

    private boolean showsEmpty() {
        return emptyView != null && dataItemList.isEmpty() && headerViews.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        // Example: 2 headers, 10 items and the footer on give 13 rows; with 0 items the footer is
        // dropped, leaving 2 rows.
        return headerViews.size() + dataItemList.size() + (footerEnabled && !dataItemList.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < headerViews.size()) {
            return TYPE_HEADER - position;
        }
        // The footer is always the last position: with 2 headers and 10 items, position 12 is the
        // footer and positions 2..11 are data 0..9.
        if (footerEnabled && !dataItemList.isEmpty() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getDataViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new FixedHolder(fullWidth(emptyView));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedHolder(fullWidth(createFooterView()));
        }
        // A type below TYPE_HEADER whose index is not a current header falls through to
        // initViewHolder.
        if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headerViews.size()) {
            View header = headerViews.get(TYPE_HEADER - viewType);
            // A View can have only one parent (adding it to a second throws
            // IllegalStateException), so it is detached from any earlier parent before being
            // reused.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new FixedHolder(fullWidth(header));
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows are built with their content already in place and need no binding.
        if (holder instanceof FixedHolder) {
            return;
        }
        configViewHolder(holder, position - headerViews.size());
    }

    private View createFooterView() {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        // 12dp converted to pixels with the screen density, e.g. 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    private static View fullWidth(View view) {
        // Layout params already set on the view are kept; only a view without params gets full
        // width and wrapped height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void clearHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    /** Rebinds the header rows from index on, e.g. after the list got a new layout manager. */
    public void setHeaderViewIndex(int index) {
        // Out-of-range indexes do nothing; otherwise the positions from index to the last header
        // are rebound, e.g. index 1 of 3 headers rebinds positions 1 and 2.
        if (index >= 0 && index < headerViews.size()) {
            notifyItemRangeChanged(index, headerViews.size() - index);
        }
    }

    /** Shows or hides the loading row after the data. */
    public void setFooterViewEnabled(boolean enabled) {
        if (footerEnabled == enabled) {
            return;
        }
        footerEnabled = enabled;
        // With no data the footer row is never counted, so there is nothing to insert or remove.
        // The flag still changes for later updates.
        if (!dataItemList.isEmpty()) {
            int footerPosition = headerViews.size() + dataItemList.size();
            if (enabled) {
                notifyItemInserted(footerPosition);
            } else {
                notifyItemRemoved(footerPosition);
            }
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setPullRefresh(boolean pullRefresh) {
        this.isRefresh = pullRefresh;
    }

    public void setInit(boolean init) {
        this.isRefresh = init;
    }

    /**
     * Takes the list (kept by reference; null is empty). Outside a refresh, when the list grew, only
     * the rows added at its end are inserted; otherwise every row is redrawn.
     */
    public void updateData(List list) {
        dataItemList = list == null ? new ArrayList() : list;
        int size = dataItemList.size();
        // Example: notifiedCount is 20, the new list has 30 items and isRefresh is false, so data
        // rows 20..29 (offset by the header count) are inserted. A list that is shorter or the
        // same size, a refresh, or a notifiedCount of 0 redraws everything. isRefresh is not reset
        // here, so it stays in effect until set again.
        if (!isRefresh && notifiedCount > 0 && size > notifiedCount) {
            notifyItemRangeInserted(headerViews.size() + notifiedCount, size - notifiedCount);
        } else {
            notifyDataSetChanged();
        }
        notifiedCount = size;
        // The empty view is also shown or hidden directly, in addition to appearing as the only
        // row.
        if (emptyView != null) {
            emptyView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Appends one page; a page shorter than pageSize was the last one, so the loading row goes. */
    public void addData(List list, int pageSize) {
        // A null or empty page means there are no more pages, so the footer is removed.
        if (list == null || list.isEmpty()) {
            setFooterViewEnabled(false);
            return;
        }
        int start = dataItemList.size();
        // Appends into the current list, which after updateData is the caller's own list, so that
        // list grows too.
        dataItemList.addAll(list);
        notifiedCount = dataItemList.size();
        // The first page redraws everything so that a shown empty row is replaced by data rows.
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerViews.size() + start, list.size());
        }
        // Example: with pageSize 20 and 15 items arriving, this was the last page and the footer
        // is removed.
        if (list.size() < pageSize) {
            setFooterViewEnabled(false);
        }
    }

    public void updateItem(int position, Object item) {
        if (position >= 0 && position < dataItemList.size()) {
            dataItemList.set(position, item);
            notifyItemChanged(headerViews.size() + position);
        }
    }

    /** Takes the list (null is empty) and redraws only count rows from position. */
    public void replaceItems(List list, int position, int count) {
        dataItemList = list == null ? new ArrayList() : list;
        // Resetting to the new size makes a later append insert only past it.
        notifiedCount = dataItemList.size();
        notifyItemRangeChanged(headerViews.size() + position, count);
        // The empty view is made visible when the list is empty but, unlike in updateData, is not
        // hidden otherwise.
        if (emptyView != null && dataItemList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** A decoration that leaves spaceSize pixels under each row. */
    public RecyclerView.ItemDecoration createItemDecoration(final int spaceSize) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets the gap, headers and footer included; the top, left and right
                // offsets stay 0.
                outRect.set(0, 0, 0, spaceSize);
            }
        };
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
