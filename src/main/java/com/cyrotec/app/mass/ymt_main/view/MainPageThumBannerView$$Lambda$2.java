package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Click handler for one thumbnail. position is its index in the data list, and a tap moves the
 * pager to that page.
 */
final class MainPageThumBannerView$$Lambda$2 implements View.OnClickListener {
    private final MainPageThumBannerView bannerView;
    private final int position;

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat taps are ignored, but the exit hook still runs so enter and exit calls stay
        // paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$$Lambda$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // onPageSelected then updates currentIndex and the thumbnail alpha.
        this.bannerView.viewPager.setCurrentItem(this.position);
        NBSActionInstrumentation.onClickEventExit();
    }

    private MainPageThumBannerView$$Lambda$2(MainPageThumBannerView mainPageThumBannerView, int i) {
        this.bannerView = mainPageThumBannerView;
        this.position = i;
    }

    public static View.OnClickListener create(MainPageThumBannerView mainPageThumBannerView, int i) {
        return new MainPageThumBannerView$$Lambda$2(mainPageThumBannerView, i);
    }
}
