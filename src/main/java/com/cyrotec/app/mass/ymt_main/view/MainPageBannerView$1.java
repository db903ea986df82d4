package com.cyrotec.app.mass.ymt_main.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pager touch listener that pauses auto-scroll while dragging and restarts it on release.
 */
class MainPageBannerView$1 implements View.OnTouchListener {
    final MainPageBannerView owner;

    MainPageBannerView$1(MainPageBannerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            // 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3 ACTION_CANCEL. Move stops the executor,
            // and up or cancel builds a new one.
            case 0:
                owner.userTouching = false;
                break;
            case 1:
            case 3:
                owner.userTouching = false;
                owner.startAutoScroll();
                break;
            case 2:
                owner.userTouching = true;
                if (owner.executor != null) {
                    if (owner.executor.getQueue() != null) {
                        owner.executor.getQueue().clear();
                    }

                    owner.executor.shutdownNow();
                }
        }

        // Returns false so the ViewPager still receives the event and scrolls itself.
        return false;
    }
}
