package com.cyrotec.app.mass.ymt_main.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Open-area tap. Starts the chain: bind lookup, then an optional real-name check, then the take
 * request.
 */
class RedEnvelopesDialog$2 implements View.OnClickListener {
    final RedEnvelopesDialog dialog;

    RedEnvelopesDialog$2(RedEnvelopesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/dialog/RedEnvelopesDialog$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Disabled before the request so a second tap cannot start a parallel chain. The failure
        // callbacks further down re-enable it.
        this.dialog.openLayout.setEnabled(false);
        if (dialog.confirmListener != null) {
            // The listener runs before the network call, whatever its outcome.
            dialog.confirmListener.onConfirm();
        }

        // Dismissed in RedEnvelopesDialog$2$1 once a response is handled.
        DialogHelper.showProgressDialog(YMTSupportApp.getApp().getCurrentActivity());
        API.fetch(new UserInfoApi.WxBindInfoListRequest(), new RedEnvelopesDialog$2$1(this), YMTSupportApp.getApp().getStagProvider().getMyStag());
        NBSActionInstrumentation.onClickEventExit();
    }
}
