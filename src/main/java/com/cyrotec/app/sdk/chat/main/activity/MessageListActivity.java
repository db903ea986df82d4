/*
 * Shows the chat dialogs list as a standalone screen. onCreate inflates the layout, sets the
 * title, and wires the add-friend button to open a page through the plugin router. It then adds a
 * MessageDialogsFragment to the container, with an argument saying it is not inside the main
 * activity. Every lifecycle override wraps its superclass call in begin/end or started/stopped
 * calls to the tracing library, so each step can be timed.
 */
package com.cyrotec.app.sdk.chat.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.app.sdk.chat.main.ymtinternal.ChatMainConstants;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 消息列表页面
 */
@PageID("message_list_page")
@PageInfo(
        business = "jishi",
        owner = "devowner",
        pageName = "聊天-消息列表页面",
        pageSubtitle = "")
@PageName("消息列表页面")
public class MessageListActivity extends YmtPluginActivity {
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass setup falls inside the traced
        // span; activityCreateEndIns at the end of this method closes it after the fragment has
        // been added.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_list);
        setTitleText("消息");
        findViewById(R.id.ll_list_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A second tap that comes too soon after the last one on this view is dropped, but
                // onClickEventExit still runs first so every enter call has a matching exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/chat/main/activity/MessageListActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Navigation goes through the plugin router with a page URI instead of an explicit
                // intent to a known activity class.
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=add_friend");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        MessageDialogsFragment messageDialogsFragment = new MessageDialogsFragment();
        Bundle bundle1 = new Bundle();
        // False tells the fragment it is hosted by this standalone list screen rather than the
        // main activity; both sides use the shared key from ChatMainConstants.
        bundle1.putBoolean(ChatMainConstants.IS_IN_MAIN_ACTIVITY_KEY, false);
        messageDialogsFragment.setArguments(bundle1);
        // commitAllowingStateLoss lets the add go ahead even after state has been saved; in that
        // case the transaction is not kept in the saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, messageDialogsFragment).commitAllowingStateLoss();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The key press is only recorded, and the superclass still decides the result, so back-key
        // handling stays the same.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
        // The monitor is told of the start before super.onStart, and the end marker comes after
        // it, so the superclass work falls inside the timed start.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        // Reported before the superclass call; this pairs with activityStarted in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
