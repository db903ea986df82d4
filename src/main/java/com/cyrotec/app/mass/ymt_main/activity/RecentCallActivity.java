/*
 * Hosts the recent-call list in a LatestDialFragment under a white status bar and a title bar
 * whose right button opens the recent-call settings route. The fragment is placed into
 * fl_container only once, and activity results received here are handed on to it. The remaining
 * lifecycle overrides only wrap super calls with tracing and app-state hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.fragment.LatestDialFragment;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-最近通话列表页", pageSubtitle = "")
public class RecentCallActivity extends YmtMainActivity {

    public NBSTraceUnit _nbs_trace;

    private LatestDialFragment latestDialFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The status bar is set to the white resource color and then marked light.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightStatusBar(this, true);

        setContentView(R.layout.activity_recent_call);
        setTitleText("通话记录");
        // The right button is relabelled as settings and routes through PluginWorkHelper.jump with
        // a fixed route string.
        getRightBtn().setText("设置");
        getRightBtn().setOnClickListener(v -> {
            PluginWorkHelper.jump("open_recent_call_setting");
        });
        // After recreation the fragment manager already holds the fragment in fl_container, so it
        // is looked up first and only added when missing, which avoids a second copy.
        latestDialFragment = (LatestDialFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (latestDialFragment == null) {
            latestDialFragment = new LatestDialFragment();
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved, instead of throwing.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, latestDialFragment).commitAllowingStateLoss();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onCreate sets latestDialFragment in both branches, so results are forwarded without a
        // null check.
        latestDialFragment.onActivityResult(requestCode, resultCode, data);
    }
        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());return super.onKeyDown(keyCode,event);}
        @Override
    protected void onRestart() {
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
