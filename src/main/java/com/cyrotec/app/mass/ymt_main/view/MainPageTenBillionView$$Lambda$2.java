package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Captures the view and the tapped entity, so each item gets its own listener instance.
 */
final class MainPageTenBillionView$$Lambda$2 implements View.OnClickListener {
    private final MainPageTenBillionView tenBillionView;
    private final DisplayDescEntity entity;

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Fast repeat taps are ignored, but the exit hook still runs so enter and exit calls stay
        // paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$Lambda$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Logging and tracking run first, so the tap is recorded even if the handler throws.
        MainPageTenBillionView.access$400(this.tenBillionView, this.entity, view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private MainPageTenBillionView$$Lambda$2(MainPageTenBillionView mainPageTenBillionView, DisplayDescEntity displayDescEntity) {
        this.tenBillionView = mainPageTenBillionView;
        this.entity = displayDescEntity;
    }

    public static View.OnClickListener create(MainPageTenBillionView mainPageTenBillionView, DisplayDescEntity displayDescEntity) {
        return new MainPageTenBillionView$$Lambda$2(mainPageTenBillionView, displayDescEntity);
    }
}
