/*
 * Wraps a single vertical RecyclerView inside a pull-to-refresh layout and turns two gestures into
 * onRefreshListener calls. A pull that reaches the refreshing state calls onRefresh, and a scroll
 * that stops on the last adapter item calls onLoadMore. setAdapter links the adapter to the shared
 * LinearLayoutManager and installs the scroll listener, so setItemOnClickListener and setEmptyView
 * only take effect after it has run.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

public class CommonRecyclerView extends SwipeRefreshLayoutWithHeaderView {

    private RecyclerView recyclerView;
    private CommonRecyclerAdapter adapter;
    LinearLayoutManager layoutManager;

    onRefreshListener refreshListener;
    /**
     * Written by onScrolled from the layout manager and read when scrolling stops, to decide
     * whether the end was reached.
     */
    int lastVisiblePosition;

    public interface onRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Both constructors create the inner RecyclerView that setAdapter and the
     * pull listener use.
     */
    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public CommonRecyclerView(Context context) {
        super(context);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Inflated without a parent and then added as a child, so the layout's root must be a
        // RecyclerView or the cast fails.
        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.list_view, null);
        addView(recyclerView);
        // Only onRefreshing is forwarded; the pulling and can-refresh states do nothing.
        setOnPullListener(new OnPullListener() {
            @Override
            public void onPulling(View headView) {

            }

            @Override
            public void onCanRefreshing(View headView) {

            }

            @Override
            public void onRefreshing(View headView) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        setEnabled(true);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setRefreshListener(onRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setItemOnClickListener(View.OnClickListener listener) {
        if (listener != null && adapter != null) {
            adapter.setClickListener(listener);
        }
    }

    public void setAdapter(final CommonRecyclerAdapter adapter, View emptyView) {
        if (adapter != null) {
            this.adapter = adapter;
            // The constructors already create the manager, so this only runs if it was cleared;
            // the adapter receives the same instance that the scroll listener reads.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
            }
            adapter.setLayoutManager(layoutManager);
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            // The footer starts hidden and is switched on by the first downward scroll in
            // onScrolled.
            adapter.setFooterViewEnabled(false);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load more fires when scrolling settles on the final position and there are
                    // at least two items. For example, with 10 items and lastVisiblePosition 9, 9
                    // + 1 == 10 calls onLoadMore; with a single item it never fires.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 1) {
                        if (lastVisiblePosition
                                + 1 == adapter.getItemCount()) {
                            if (refreshListener != null) {
                                refreshListener.onLoadMore();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (dy > 0) {
                        adapter.setFooterViewEnabled(true);
                    }
                }
            });
        }
    }

    public void setEmptyView(View emptyView) {
        if (adapter != null && emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
    }
}
