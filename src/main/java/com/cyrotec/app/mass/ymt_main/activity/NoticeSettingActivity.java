package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.adapter.NoticeVideoConfigAdapter;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NoticeVideoSettingEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;
import com.cyrotec.app.plugin.common.util.NotificationGuideUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.OSUtil;

import java.util.ArrayList;

@PageInfo(business = "jishi", owner = "张三", pageName = "首页-通知设置页面", pageSubtitle = "")
public class NoticeSettingActivity extends YmtMainActivity {


    private TextView settingTitleText;
    private TextView settingDescText;
    private LinearLayout noticeLayout;
    /**
     * Package-private, like doubleRingtoneSwitch and videoRecyclerView, because the listener and
     * callback classes in this package read these fields directly.
     */
    LinearLayout imgNoticeLayout;
    LinearLayout videoNoticeLayout;
    private TextView scanImgText;
    private LinearLayout alwaysOnLayout;
    private Switch alwaysOnSwitch;
    Switch doubleRingtoneSwitch;

    private OSUtil osUtil;

    RecyclerView videoRecyclerView;
    private StaggeredGridLayoutManager layoutManager;
    public NoticeVideoConfigAdapter videoConfigAdapter;
    private ArrayList<NoticeVideoSettingEntity> videoConfigList;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends on the last line, so the measured span
        // covers layout inflation and all setup below.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        settingTitleText = (TextView) findViewById(R.id.tv_notice_setting);
        settingDescText = (TextView) findViewById(R.id.tv_notice_setting_desc);
        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        imgNoticeLayout = (LinearLayout) findViewById(R.id.ll_notice_img);
        videoNoticeLayout = (LinearLayout) findViewById(R.id.ll_notice_video);
        alwaysOnLayout = (LinearLayout) findViewById(R.id.ll_always_on);
        alwaysOnSwitch = (Switch) findViewById(R.id.sw_always_on);
        doubleRingtoneSwitch = (Switch) findViewById(R.id.sw_double_ringtone);
        scanImgText = (TextView) findViewById(R.id.scan_img);
        setTitleText("提醒设置");

        // The image row and scan text both lead to openVideoGuide. This row checks whether
        // notifications are enabled first.
        noticeLayout.setOnClickListener(new NoticeSettingActivity$1(this));

        imgNoticeLayout.setOnClickListener(new NoticeSettingActivity$2(this));

        scanImgText.setOnClickListener(new NoticeSettingActivity$3(this));

        // The title comes from the first OS check that matches. Any other system gets the generic
        // title.
        osUtil = OSUtil.getInstance();
        if (osUtil.isEmui()) {
            settingTitleText.setText("华为手机通知设置");
        } else if (osUtil.isMiui()) {
            settingTitleText.setText("小米手机通知设置");
        } else if (osUtil.isColorOs()) {
            settingTitleText.setText("OPPO手机通知设置");
        } else if (osUtil.isFuntouchOs()) {
            settingTitleText.setText("VIVO手机通知设置");
        } else {
            settingTitleText.setText("手机通知设置");
        }

        // The saved state is applied before the listener is attached, so restoring it does not
        // call switchAlwaysOn again.
        boolean isAlwaysOn = AlwaysOnNotificationUtil.isAlwaysOn();
        alwaysOnSwitch.setChecked(isAlwaysOn);

        alwaysOnSwitch.setOnCheckedChangeListener(new NoticeSettingActivity$4(this));

        boolean isDoubleRingtone = AlwaysOnNotificationUtil.isDoubleRingtone();
        // Same ordering as the always-on switch: set first, then listen.
        doubleRingtoneSwitch.setChecked(isDoubleRingtone);
        doubleRingtoneSwitch.setOnCheckedChangeListener(new NoticeSettingActivity$5(this));



        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shared by the image row and the scan text. Logs the event on every call, then opens the
     * guide URI if there is one, else the local guide page.
     */
    final void openVideoGuide() {
        StatServiceUtil.trackEventValidated("notice_setting", "function", "phone_notice_setting_img");
        String jumpUri = NotificationGuideUtil.findVideoGuide();

        if (!TextUtils.isEmpty(jumpUri)) {
            PluginWorkHelper.jump(jumpUri);
        } else {
            Intent intent = newIntent(NoticeOpenActivity.class);
            // Passed as the string "1", not a boolean, so the receiver must read it as a string.
            intent.putExtra("dont_animate", "1");
            startActivity(intent);
        }
    }

    /**
     * Called from onResume, so every return to the page builds a new layout manager and adapter
     * and fetches the list again.
     */
    private void initRecyclerView() {
        videoRecyclerView = (RecyclerView) findViewById(R.id.fl_video);
        // Two columns, laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoRecyclerView.setHasFixedSize(true);// 使RecyclerView保持固定的大小,这样会提高RecyclerView的性能

        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoConfigAdapter = new NoticeVideoConfigAdapter(this);
        videoRecyclerView.setAdapter(videoConfigAdapter);
        // Must stay after setAdapter, because the callback writes into videoConfigAdapter and
        // shows videoRecyclerView.
        fetchVideoConfig();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        initRecyclerView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void fetchVideoConfig() {
        UserInfoApi.NotifyVideoConfigListRequest request = new UserInfoApi.NotifyVideoConfigListRequest();
        api.fetch(request, new NoticeSettingActivity$6(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both stay null if onResume never ran.
        if (videoConfigAdapter != null && videoRecyclerView != null) {
            videoRecyclerView.setVisibility(View.GONE);
            videoConfigAdapter = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
