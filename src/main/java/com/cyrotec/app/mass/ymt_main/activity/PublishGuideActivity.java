/*
 * Shows a publishing guide page: a list filled from one publish-guide request, plus an optional
 * banner that opens a target URL when tapped. The page closes itself when the request fails,
 * returns an error status or returns an empty list. It also closes when another component sends
 * the FINISH_ACTION broadcast; the receiver for it is registered in onCreate and released in
 * onDestroy. The lifecycle overrides wrap each super call with tracing and app-state hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.MainPageApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.Certifation;
import com.cyrotec.app.plugin.common.OcrFlowBaseActivity;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-发布引导", pageSubtitle = "")
public class PublishGuideActivity extends OcrFlowBaseActivity {

    public NBSTraceUnit _nbs_trace;

    YmtCommonRecyclerAdapter adapter;
    ImageView bannerView;

    /**
     * Broadcast action that other components send to close this page; the receiver is registered
     * with a filter for exactly this action.
     */
    public static final String FINISH_ACTION = "publish_guide_finish";
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The filter only admits FINISH_ACTION, so an intent that reaches here normally
            // carries that action and the page closes.
            if (FINISH_ACTION.endsWith(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before the layout is set and unregistered in onDestroy, so the receiver lives
        // for the whole activity lifetime; dropping the unregister call would leak it.
        registerReceiver(finishReceiver, new IntentFilter(FINISH_ACTION));
        setContentView(R.layout.activity_publish_guide);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_publish_guide);
        View closeView = findViewById(R.id.iv_publish_guide_close);
        bannerView = (ImageView) findViewById(R.id.iv_banner);
        // The banner stays hidden until makeData receives a response with a non-empty banner URL.
        bannerView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter and the RecyclerView share one layout manager instance.
        adapter = new YmtCommonRecyclerAdapter(this, manager);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(view -> finish());
    }

    @Override
    protected void makeData() {
        super.makeData();
        // Every failure path ends the page: an error before or after the filter, a status-error
        // response, or an empty result list all call finish(), so the guide only stays open when
        // it has content to show.
        rxAPI.fetchOverCache(new MainPageApi.PublishGuideRequest())
                .doOnError(throwable -> finish())
                .filter((Func1) o -> {
                    MainPageApi.PublishGuideResponse response = ((MainPageApi.PublishGuideResponse) o);
                    // finish() is called here, before the switch to the main thread, and returning
                    // false then drops the response so the subscriber never sees it.
                    if (response.isStatusError()) {
                        finish();
                    }
                    return !response.isStatusError();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) o -> {
                    MainPageApi.PublishGuideResponse response = ((MainPageApi.PublishGuideResponse) o);
                    if (ListUtil.isEmpty(response.result)) {
                        finish();
                    } else {
                        // Only a non-empty list reaches here; the banner is set up afterwards and
                        // only when certification has a non-empty banner URL, otherwise it keeps
                        // the GONE state from initViews.
                        adapter.updateData(response.result);
                        final Certifation certification = response.certification;
                        if (certification != null && !TextUtils.isEmpty(certification.getBanner())) {
                            bannerView.setVisibility(View.VISIBLE);
                            ImageLoadManager.loadImage(PublishGuideActivity.this, certification.getBanner(), bannerView);
                            // A tap with an empty target URL does nothing; otherwise the click is
                            // tracked first and then routed through PluginWorkHelper.jump.
                            bannerView.setOnClickListener(view -> {
                                if (!TextUtils.isEmpty(certification.getTargeturl())) {
                                    StatServiceUtil.trackEvent("publish_guide", "function", "publish_guide_banner");
                                    PluginWorkHelper.jump(certification.getTargeturl());
                                }
                            });
                        }
                    }
                }, (Action1<Throwable>) throwable -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(finishReceiver);
    }
        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());return super.onKeyDown(keyCode,event);}
        @Override
    protected void onRestart() {
        // The begin and end hooks bracket super, so the measured restart includes the base class
        // work; onResume and onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
