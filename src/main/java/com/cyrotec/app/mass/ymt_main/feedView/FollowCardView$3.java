package com.cyrotec.app.mass.ymt_main.feedView;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class FollowCardView$3 extends RecyclerView.OnScrollListener {
    final FollowCardView cardView;

    FollowCardView$3(final FollowCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        super.onScrolled(recyclerView, n, n2);
        if (recyclerView.getLayoutManager() != null) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // Child 0 is the first attached view. Its top edge and adapter position are saved so
            // that setUpView can pass them to scrollToPositionWithOffset.
            final View child = linearLayoutManager.getChildAt(0);
            if (child != null) {
                this.cardView.scrollOffset = child.getTop();
                this.cardView.scrollPosition = linearLayoutManager.getPosition(child);
            }
        }
    }
}
