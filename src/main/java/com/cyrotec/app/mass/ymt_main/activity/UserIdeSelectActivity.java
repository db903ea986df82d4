/*
 * Shows two clickable choices, for buying and for selling, and records the one the user taps.
 * chooseUserIde starts the "hot_start" timer, marks the app as started, saves the identity through
 * UserInfoManager, sets the target page from the launching intent and, for sellers, stores a
 * preference flag. It then sends the choice to the server with selectIdeRequest. onClick runs
 * chooseUserIde, sends a tracking event and finishes the activity. The lifecycle overrides wrap
 * each super call in NBS instrumentation calls.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.util.MainPluginWorkHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.TimeUtils;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageInfo(business = "jishi", owner = "王小明", pageName = "首页-用户身份选择", pageSubtitle = "")
public class UserIdeSelectActivity extends YmtPluginActivity implements View.OnClickListener {

    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the measured
        // span covers the layout inflation and listener setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ide_select);
        View iv_buyer_coming = findViewById(R.id.ll_buyer_coming);
        View iv_seller_coming = findViewById(R.id.ll_seller_coming);
        // Both containers share this activity as their listener, so onClick must tell them apart
        // by view id.
        iv_buyer_coming.setOnClickListener(this);
        iv_seller_coming.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * ide must be non-null because equals is called on it; "seller" is the only value handled
     * specially, and any other string is treated as a buyer.
     */
    private void chooseUserIde(String ide){

        TimeUtils.startTiming("hot_start");
        YmtMainApp.getAppInstance().setStarted(true);

        UserInfoManager.getInstance().saveUserIde(ide);

        // A missing or empty "ymtpage" extra sets the target page to "", so a target from an
        // earlier value is overwritten in every case.
        String pageName = getIntent().getStringExtra("ymtpage");
        if(pageName != null && !pageName.isEmpty()){
            MainPluginWorkHelper.setTargetPage(pageName);
        }else {
            MainPluginWorkHelper.setTargetPage("");
        }

        if(ide.equals("seller")){
            //新手卖家第一次进入
            YmtPluginPrefrences.getInstance().save("key_new_seller_first_enter", true);
        }

        // The server gets a numeric code, not the string: "seller" maps to 2, while "buyer" or
        // anything else maps to 1.
        selectIdeRequest(ide.equals("seller") ? 2 : 1);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeated tap within the fast-click window returns early but still calls
        // onClickEventExit, so every enter call is paired with an exit call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/UserIdeSelectActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        if (id == R.id.ll_buyer_coming) {
            chooseUserIde("buyer");
            StatServiceUtil.trackEvent("useride_change", "function", "我要买货");
            // The activity closes straight after the request is handed to API.fetch; the response
            // is handled only in the callback.
            finish();
        } else if (id == R.id.ll_seller_coming) {
            chooseUserIde("seller");
            StatServiceUtil.trackEvent("useride_change", "function", "我要卖货");
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void selectIdeRequest(int ide){
        // The callback casts the generic response to UserIdeSelectResponse before handling it. The
        // empty string passed as the last argument goes to API.fetch unchanged.
        API.fetch(new MainPageApi.UserIdeSelectRequest(ide), new APICallback<MainPageApi.UserIdeSelectResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, IAPIResponse response) {
                handleSelectResponse(req,(MainPageApi.UserIdeSelectResponse) response);
            }

            public void handleSelectResponse(IAPIRequest req,MainPageApi.UserIdeSelectResponse response){
                if(null != response && !response.isStatusError()){
                }
            }
        }, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about the start before super.onStart, and about the stop
        // before super.onStop, so it brackets the visible period.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
