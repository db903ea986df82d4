package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Listener for the "more" row. It keeps the url passed to setMore when the row was last shown.
 */
final class BaseCard$$Lambda$1 implements View.OnClickListener {
    private final String url;

    private BaseCard$$Lambda$1(String str) {
        this.url = str;
    }

    public static View.OnClickListener create(String str) {
        return new BaseCard$$Lambda$1(str);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Rapid repeat taps are dropped. The exit call still runs, so each enter call is paired
        // with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/BaseCard$$Lambda$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        BaseCard.openLink(this.url, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
