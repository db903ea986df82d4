/*
 * Forwards the base layout's state changes to two optional listeners. An OnPullListener hears the
 * pulling, ready and refreshing stages, and an OnRefreshListener is told when refreshing begins. A
 * refreshing state that the user's pull did not cause is dropped before either listener sees it,
 * and every other state is ignored.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout with a pull listener for each stage and a refresh listener that is
 * called when the user's pull starts a refresh.
 */
public class SwipeRefreshLayoutWithHeaderView extends PullRefreshLayout {

    public interface OnPullListener {
        void onPulling(View header);

        void onCanRefreshing(View header);

        void onRefreshing(View header);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnPullListener pullListener;
    private OnRefreshListener refreshListener;

    public SwipeRefreshLayoutWithHeaderView(Context context) {
        super(context, null);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    void onStateChanged(int state, View header) {
        // This early return is why onRefresh fires only for a user's pull, so starting a refresh
        // from code calls neither listener.
        if (state == REFRESHING && !isPulledByUser()) {
            return;
        }
        if (pullListener != null) {
            if (state == PULLING) {
                pullListener.onPulling(header);
            } else if (state == CAN_REFRESH) {
                pullListener.onCanRefreshing(header);
            } else if (state == REFRESHING) {
                pullListener.onRefreshing(header);
            }
        }
        // The pull listener is always called before the refresh listener, so header changes come
        // ahead of the refresh work.
        if (state == REFRESHING && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
