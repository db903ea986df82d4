/*
 * Shows the message record screen with a white status bar and dark status bar icons. onCreate sets
 * the layout, the title text and a gray back icon on the title bar, then calls initView, which
 * does nothing. onClick only applies the double-click filter, logs the view and reaches an empty
 * switch, so no view gets its own action here. The lifecycle and key overrides wrap the superclass
 * calls in the same tracing hooks, each bracketed by AppMethodBeat.i and AppMethodBeat.o calls
 * with one id per method.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@NBSInstrumented
@PageName("消息记录页")
@PageID("page_info_record")
public class InfoRecordActivity extends YmtMainActivity implements View.OnClickListener {


    public static final String workYearsKey = "work_years";

    public NBSTraceUnit traceUnit;

    /**
     * Holds this activity once onCreate has run and stays null before that.
     */
    private Context context;

    /******************************* onCreate    *********************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(78071);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be attached before the back-arrow TextView is looked up, because
        // findViewById returns null until then.
        setContentView(R.layout.activity_info_record);
        setTitleText("消息记录");
        ((TextView) findViewById(R.id.tv_title_bar_back)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_gray, 0, 0, 0);
        //状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        // The status bar is first given a white background, then two utilities each request dark
        // icons so they stay readable against it.
        StatusBarUtil.setLightMode(this, true);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(78071);
    }

    /**
     * Runs last in onCreate, after the layout and status bar are set, and currently has no body.
     */
    private void initView() {

    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(78072);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps are tracked per activity through its hash code together with the tapped
        // view; on a rejected tap the method still closes the click event and the AppMethodBeat
        // frame, keeping them paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78072);
            return;
        }
        LocalLog.log(v);
        // The switch holds only a default case, so each accepted click ends after being logged.
        switch (v.getId()) {
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(78072);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(78074);
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // The tracing agent sees the key first; the superclass decides whether it was handled, and
        // that result is returned unchanged.
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(78074);
        return handled;
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(78075);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(78075);
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(78073);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(78073);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(78077);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(78077);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(78076);
        // The stop is recorded before super.onStop, matching activityStarted in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(78076);
    }
}
