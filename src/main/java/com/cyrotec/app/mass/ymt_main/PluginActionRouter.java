/*
 * Answers requests routed to this plugin: intent actions, named actions with a string map, and the
 * plugin-loaded callback. handleIntent and handleAction each build a fresh ActionReturn, run the
 * branch for the action and return it, so callers read status and data from that object.
 * onPluginLoaded fills YmtMainApp's static instance on first load so later getAppInstance calls
 * find one.
 */
package com.cyrotec.app.mass.ymt_main;

import android.content.Intent;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.ymt_main.dialog.RedEnvelopesDialog;
import com.cyrotec.app.mass.ymt_main.mainpopup.statistics.MainPopupStatistics;
import com.cyrotec.app.mass.ymt_main.manager.PublishManager;
import com.cyrotec.app.mass.ymt_main.util.OneKeyLoginUtils;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.Map;

public class PluginActionRouter extends BasePluginActionRouter {

    @Override
    public void onPluginLoaded(PluginPackage pluginPackage) {
        // The base class runs first; the static instance is filled only while still null, so a
        // later load never replaces one already set.
        super.onPluginLoaded(pluginPackage);

        if (YmtMainApp.getAppInstance() == null) {
            try {
                // A missing application is only logged: casting null still succeeds, so the static
                // instance is then set to null.
                if (pluginPackage.getApplication() == null) {
                    Trace.d("plugin application is null", pluginPackage.getPackageName() + "",
                            "com/cyrotec/app/mass/ymt_main/PluginActionRouter");
                }
                YmtMainApp.setMainInstance((YmtMainApp) pluginPackage.getApplication());
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/PluginActionRouter");
                e.printStackTrace();
            }
        }
    }

    @Override
    public ActionReturn handleIntent(Intent intent) {
        ActionReturn ar = new ActionReturn();
        // Actions other than the two below set status to 0; matched ones keep the status the
        // ActionReturn was constructed with.
        if ("video_server_business".equals(intent.getAction())) {
            PublishManager.dispatch(intent, ar);
        } else if ("moment_shared".equals(intent.getAction())) {
            final String stringExtra = intent.getStringExtra("share_url");
            // share_id defaults to -1 when absent, and is then passed to the share as the string
            // "-1".
            final long longExtra = intent.getLongExtra("share_id", -1);
            StatServiceUtil.trackEvent("square_project", "function", "share_friend_cricle");
            // The share is built later on the application handler, not inside handleIntent, using
            // whichever activity is current when the Runnable runs.
            BaseYMTApp.getApp().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    new ShareManager.ShareBuilder().setActivity(BaseYMTApp.getApp().getCurrentActivity()).setShare_target(4).setShare_type(62).setArg(String.valueOf(longExtra)).setShare_url(stringExtra).setShare_style(2).build().getShareUrl();
                }
            });
        } else {
            ar.status = 0;
        }
        return ar;
    }

    @Override
    public ActionReturn handleAction(String action, Map<String, String> data) {

        ActionReturn ar = new ActionReturn();
        // Status is 0 for every action, known or not; only getFailCountToday fills data.
        ar.status = 0;

        // A null action throws NullPointerException from the switch; unknown actions fall to the
        // empty default.
        switch (action) {
            case "setFailCountToday":
                OneKeyLoginUtils.getInstance().incrementLoginFailCount();
                break;
            case "setUserClose":
                OneKeyLoginUtils.getInstance().markUserClosedToday();
                break;
            case "getFailCountToday":
                Intent data1 = new Intent();
                data1.putExtra("failCount", OneKeyLoginUtils.getInstance().getLoginFailCount());
                ar.data = data1;
                break;
            case "setTodayUpdated":
                YmtMainPrefrences.getSharedInstance().markRedDotShown();
                break;
            case "openRedEnvelops":
                // dialog_type and subsidy_amt must be decimal integers; a missing or malformed
                // value makes Integer.parseInt throw NumberFormatException before any dialog is
                // built.
                int dialogType = Integer.parseInt(data.get("dialog_type"));
                String pageName = data.get("page_name");
                int subsidyAmt = Integer.parseInt(data.get("subsidy_amt"));
                String subsidyCode = data.get("subsidy_code");
                RedEnvelopesDialog dialog = new RedEnvelopesDialog(YMTSupportApp.getApp().getCurrentActivity()
                        , dialogType, pageName, subsidyAmt, subsidyCode);
                // Statistics are sent only when the user confirms, not when the dialog shows.
                dialog.setOnConfirmListener(() -> {
                    MainPopupStatistics.sendStatistics("BUS_POPUP", "RED_ENVELOPES_POPUP");
                });
                dialog.show();
                break;
            case "popup_statistics":
                String id = data.get("id");
                // A missing or empty id reports nothing.
                if(!TextUtils.isEmpty(id)){
                    MainPopupStatistics.reportCommonPopup(id);
                }
                break;
            default:

        }

        return ar;
    }
}
