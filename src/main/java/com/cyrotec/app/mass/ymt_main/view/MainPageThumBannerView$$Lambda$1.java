package com.cyrotec.app.mass.ymt_main.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Routes ViewPager touches to onBannerTouch, which updates the touching flag.
 */
final class MainPageThumBannerView$$Lambda$1 implements View.OnTouchListener {
    private final MainPageThumBannerView bannerView;

    private MainPageThumBannerView$$Lambda$1(MainPageThumBannerView mainPageThumBannerView) {
        this.bannerView = mainPageThumBannerView;
    }

    public static View.OnTouchListener create(MainPageThumBannerView mainPageThumBannerView) {
        return new MainPageThumBannerView$$Lambda$1(mainPageThumBannerView);
    }

    /**
     * The false result lets the pager keep handling the gesture.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.bannerView.onBannerTouch(view, motionEvent);
    }
}
