/*
 * Holds the user on a splash screen for a fixed delay after creation, then opens a page and
 * finishes itself. The delay is 8 seconds, or 3 seconds on API 23 and later. The page name comes
 * from the "ymtpage" intent extra, or is an empty name when that extra is missing or empty. The
 * delayed task is posted to the application's shared handler in onCreate and removed in onDestroy,
 * so destroying the activity before the delay elapses cancels the navigation. The other lifecycle
 * overrides only wrap their super calls with NBS instrumentation hooks.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.R;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.util.MainPluginWorkHelper;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(pageName = "首页-Main启动", pageSubtitle = "", business = "jishi", owner = "王小明")
public class MainSplashActivity extends YmtMainActivity  {

    private static final String TAG = "ClassLoadPage";

    public NBSTraceUnit _nbs_trace;

    private Runnable mOpenPageTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        Log.c(TAG, "go to main_splash,wait class load", "com/cyrotec/app/mass/ymt_main/activity/MainSplashActivity");
        // class load millis.
        long waitTime = 8 * 1000;
        // On Marshmallow (API 23) and newer the wait drops from 8000 ms to 3000 ms; older devices
        // keep the longer wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            waitTime = 3 * 1000;
        }
        Log.c(TAG, "class load time:" + waitTime, "com/cyrotec/app/mass/ymt_main/activity/MainSplashActivity");

        // The runnable keeps a reference to this activity until it runs, which is up to eight
        // seconds, or until the activity is destroyed.
        mOpenPageTask = new Runnable() {
            @Override
            public void run() {
                String ymtpage = getIntent().getStringExtra("ymtpage");
                // A null extra and an empty one both lead to openPage(""), so openPage never
                // receives null from here.
                if(ymtpage == null || ymtpage.isEmpty()){
                    MainPluginWorkHelper.openPage("");
                }else{
                    MainPluginWorkHelper.openPage(ymtpage);
                }

                // Finishing removes the splash from the back stack once the target page is opened;
                // the finish override below also replaces the exit animation.
                finish();
            }
        };
        // The task runs on the application-wide handler rather than one owned by this activity, so
        // it would outlive the activity unless onDestroy removes it.
        BaseYMTApp.getApp().getHandler().postDelayed(mOpenPageTask, waitTime);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() directly to swap the default exit
        // animation for the empty one.
        overridePendingTransition(R.anim.activity_transition_empty, R.anim.activity_transition_empty);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before the task was created; clearing the field drops
        // the runnable and its reference to this activity.
        if (mOpenPageTask != null) {
            BaseYMTApp.getApp().getHandler().removeCallbacks(mOpenPageTask);
            mOpenPageTask = null;
        }
        super.onDestroy();
    }
}
