package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List that asks its listener for the next page when it is scrolled down to its last item. It asks
 * once and waits: loadMoreComplete or loadMoreFailed allow the next request, loadMoreEnd stops
 * them until load-more is enabled again (a refresh does that). The listener also hears scrolls
 * and scroll state changes.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();

        /** The list scrolled by dx, dy. */
        void onScroll(RecyclerView recyclerView, int dx, int dy);

        /** The list's scroll state changed (RecyclerView.SCROLL_STATE_*). */
        void onScrolled(RecyclerView recyclerView, int newState);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    private int totalDy;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initLoadMore(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loading = false;
        noMore = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreFailed() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        noMore = true;
    }

    /** How far the list has been scrolled down since it was created (pixels). */
    public int getTotalDy() {
        return totalDy;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        totalDy += dy;
        if (loadMoreListener != null) {
            loadMoreListener.onScroll(this, dx, dy);
        }
        if (dy > 0 && loadMoreEnabled && !loading && !noMore && loadMoreListener != null && atLastItem()) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (loadMoreListener != null) {
            loadMoreListener.onScrolled(this, state);
        }
    }

    private boolean atLastItem() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getChildCount() == 0) {
            return false;
        }
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            last = Math.max(last, getChildAdapterPosition(child));
        }
        return last >= adapter.getItemCount() - 1;
    }
}
