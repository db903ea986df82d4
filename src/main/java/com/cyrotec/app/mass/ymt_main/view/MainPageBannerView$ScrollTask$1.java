package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.util.DisplayUtil;

class MainPageBannerView$ScrollTask$1 implements Runnable {
    final MainPageBannerView.ScrollTask task;
    final MainPageBannerView owner;

    MainPageBannerView$ScrollTask$1(MainPageBannerView.ScrollTask task, MainPageBannerView owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.task.viewRef != null && this.owner != null && this.owner.viewPager != null) {
            // Advances the pager with a synthetic 200 ms swipe starting at the screen width,
            // rather than calling setCurrentItem.
            GestureTouchUtils.swipe(this.owner.viewPager, DisplayUtil.getScreenWidth(), 0, 0, 0, 200L, GestureTouchUtils.defaultStepDelay);
        }

    }
}
