/*
 * Turns the state changes reported by the PullRefreshLayout base into calls on one OnPullListener:
 * pulling, ready to refresh, refreshing, and every other state as refreshed. The refreshing call
 * happens only when the user's own pull started the refresh. setOffset passes straight through to
 * the base's header offset.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout whose listener hears each stage of the pull and the end of the refresh.
 */
public class PullToRefreshLayoutWithHeaderView extends PullRefreshLayout {

    public interface OnPullListener {
        void onPulling(View header);

        void onCanRefreshing(View header);

        void onRefreshing(View header);

        void onRefreshed();
    }

    private OnPullListener pullListener;

    public PullToRefreshLayoutWithHeaderView(Context context) {
        super(context, null);
    }

    public PullToRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    public void setOffset(int offset) {
        setHeaderOffset(offset);
    }

    /** True while a refresh started by the user's pull is running. */
    public boolean isOnRefreshing() {
        return isRefreshing() && isPulledByUser();
    }

    @Override
    void onStateChanged(int state, View header) {
        // With no listener set, every state change is dropped, and setting one later does not
        // replay the current state.
        if (pullListener == null) {
            return;
        }
        if (state == PULLING) {
            pullListener.onPulling(header);
        } else if (state == CAN_REFRESH) {
            pullListener.onCanRefreshing(header);
        } else if (state == REFRESHING) {
            // A refresh started from code is skipped here, yet any later state outside the three
            // named ones still reaches onRefreshed, so a listener can get onRefreshed without a
            // prior onRefreshing.
            if (isPulledByUser()) {
                pullListener.onRefreshing(header);
            }
        } else {
            pullListener.onRefreshed();
        }
    }
}
