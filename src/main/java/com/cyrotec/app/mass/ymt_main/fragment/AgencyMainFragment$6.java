package com.cyrotec.app.mass.ymt_main.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * When scrolling down moves the header (position 0) off screen, this shows the button and the
 * pinned search bar. Scrolling back up hides them.
 */
class AgencyMainFragment$6 extends RecyclerView.OnScrollListener {
    final AgencyMainFragment owner;

    AgencyMainFragment$6(AgencyMainFragment fragment) {
        owner = fragment;
    }

    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        AppMethodBeat.i(86568);
        super.onScrolled(recyclerView, dx, dy);
        // Showing the button also requires hasPhoneNumber.
        if (dy > 0 && !owner.buttonHidden && owner.layoutManager.findFirstVisibleItemPosition() >= 1 && owner.hasPhoneNumber) {
            //buttonHidden标志位 防止重复执行动画
            owner.buttonHidden = true;
            owner.showScrollToTopButton();
        }
        if (dy > 0 && !owner.searchBarShown && owner.layoutManager.findFirstVisibleItemPosition() >= 1 && owner.searchLayout != null) {
            owner.searchLayout.setVisibility(View.VISIBLE);
            owner.searchBarShown = true;

        }
        // The button waits until the header is completely visible before hiding. The search bar
        // hides as soon as any part of the header shows.
        if (dy < 0 && owner.buttonHidden && owner.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            owner.buttonHidden = false;
            owner.hideScrollToTopButton();
        }
        if (dy < 0 && owner.searchBarShown && owner.layoutManager.findFirstVisibleItemPosition() == 0 && owner.searchLayout != null) {
            owner.searchLayout.setVisibility(View.GONE);
            owner.searchBarShown = false;
        }
        AppMethodBeat.o(86568);
    }
}
