package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.net.URLEncoder;

final class CollegeCard$$Lambda$1 implements View.OnClickListener {
    private final BaseDisplay display;

    private CollegeCard$$Lambda$1(BaseDisplay baseDisplay) {
        this.display = baseDisplay;
    }

    public static View.OnClickListener create(BaseDisplay baseDisplay) {
        return new CollegeCard$$Lambda$1(baseDisplay);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/sellerMain/CollegeCard$$Lambda$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        BaseDisplay baseDisplay = this.display;
        // The login step applies only when the flag is exactly 1 and nobody is logged in. Every
        // other case opens the url directly.
        if (baseDisplay.getLogin() != 1 || PhoneNumberManager.getInstance().isLoggedIn()) {
            PluginWorkHelper.jump(baseDisplay.getUrl());
        } else {
            // The title is stored as the login way before the jump. The target is URL-encoded so
            // its own query survives as one parameter, e.g. "a?b=1&c=2" becomes
            // "a%3Fb%3D1%26c%3D2".
            PhoneNumberManagerHelp.getInstance().setLoginWay(baseDisplay.getTitle());
            PluginWorkHelper.jump("sms_login?&targetUrl=" + URLEncoder.encode(baseDisplay.getUrl()));
        }
        // This runs after either branch, so a login-gated click is counted the same as a direct
        // one.
        StatServiceUtil.trackEvent("college_card", "function", baseDisplay.getTitle());
        NBSActionInstrumentation.onClickEventExit();
    }
}
