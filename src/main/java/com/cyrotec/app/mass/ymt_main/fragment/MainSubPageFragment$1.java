package com.cyrotec.app.mass.ymt_main.fragment;

import androidx.recyclerview.widget.RecyclerView;

class MainSubPageFragment$1 extends RecyclerView.OnScrollListener {
    final MainSubPageFragment fragment;

    MainSubPageFragment$1(MainSubPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.fragment.isLoading) {
            return;
        }

        // Appends the next page when scrolling stops with the last item visible, more data
        // expected and more than one adapter item.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.adapter.getItemCount() > 1 &&
                this.fragment.lastVisiblePosition + 1 == this.fragment.adapter.getItemCount() && this.fragment.hasMore) {
            this.fragment.loadListData(true);
        }

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && this.fragment.layoutManager.getChildCount() > 0) {
            //滑动时
            this.fragment.hideAllListData();
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.layoutManager.getChildCount() > 0) {
            //滑动停止时，显示可见的列表数据
            this.fragment.showVisibleListData();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Cached here for the idle check in onScrollStateChanged.
        this.fragment.lastVisiblePosition = this.fragment.layoutManager.findLastVisibleItemPosition();
        this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        this.fragment.layoutManager.findFirstVisibleItemPosition();
        // dy > 0 means scrolling toward the end of the list: the footer is enabled while more data
        // is expected and the slide view moves out. Scrolling back brings it in.
        if (dy > 0 && this.fragment.hasMore) {
            this.fragment.adapter.setFooterViewEnabled(true);
        }

        if (dy < 0) {
            this.fragment.slideIn();
        } else if (dy > 0) {
            this.fragment.slideOut();
        }
    }
}
