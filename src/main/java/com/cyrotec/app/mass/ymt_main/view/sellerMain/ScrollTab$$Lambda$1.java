package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Tab click listener. Index and display are fixed when show() builds the tab, and it holds a
 * strong reference to the strip.
 */
final class ScrollTab$$Lambda$1 implements View.OnClickListener {
    private final int index;
    private final BaseDisplay display;
    private final ScrollTab tab;

    private ScrollTab$$Lambda$1(ScrollTab scrollTab, int i, BaseDisplay baseDisplay) {
        this.tab = scrollTab;
        this.index = i;
        this.display = baseDisplay;
    }

    public static View.OnClickListener create(ScrollTab scrollTab, int i, BaseDisplay baseDisplay) {
        return new ScrollTab$$Lambda$1(scrollTab, i, baseDisplay);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Rapid repeat taps are dropped. The exit call still runs so the enter and exit calls stay
        // paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$Lambda$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        ScrollTab.onTabClick(this.tab, this.index, this.display, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
