package com.cyrotec.app.mass.ymt_main.view;

import android.view.ViewTreeObserver;

class MainPageTenBillionView$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainPageTenBillionView outer;

    MainPageTenBillionView$2(MainPageTenBillionView ten_billion_view) {
        this.outer = ten_billion_view;
    }

    public void onGlobalLayout() {
        if (!(this.outer.recyclerView == null || this.outer.recyclerView.getViewTreeObserver() == null)) {
            // The listener removes itself on the first call, so the scroll to the end happens once
            // and not on every later layout pass.
            this.outer.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (!(this.outer.recyclerView == null || this.outer.adapter == null)) {
            // Scrolls to the last item only after layout has sized the list.
            this.outer.recyclerView.smoothScrollToPosition(this.outer.adapter.getItemCount() - 1);
        }
    }
}
