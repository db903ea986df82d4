package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class MainPageTenBillionView$1 extends LinearLayoutManager {
    final MainPageTenBillionView outer;

    MainPageTenBillionView$1(MainPageTenBillionView ten_billion_view, Context context, int i, boolean z) {
        super(context, i, z);
        this.outer = ten_billion_view;
    }

    /**
     * Replaces the default smooth scroll with a scroller whose speed follows the outer view's
     * scrollSpeedFactor. The target is the requested position.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        LinearSmoothScroller scroller = new MainPageTenBillionView$1$1(this, recyclerView.getContext());
        scroller.setTargetPosition(i);
        startSmoothScroll(scroller);
    }
}
