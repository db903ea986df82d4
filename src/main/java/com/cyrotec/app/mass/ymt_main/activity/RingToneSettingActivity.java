package com.cyrotec.app.mass.ymt_main.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.push.util.RingToneUtil;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-铃声设置页面", pageSubtitle = "")
public class RingToneSettingActivity extends YmtMainActivity {
    /**
     * Created by the first row click and reused for every later preview. The row click listener
     * sets and uses it directly.
     */
    MediaPlayer mediaPlayer;
    public NBSTraceUnit nbsTraceUnit;
    private   RecyclerView recyclerView;
    /**
     * Name of the selected ringtone. Rows compare it to their entry with equals, so it must match
     * list entries exactly. An empty value leaves every row unchecked.
     */
    String currentRingtone = "";
    /**
     * Built during field initialization, before onCreate runs. It reads activity fields only when
     * rows are bound.
     */
    private CommonRecyclerAdapter adapter = new RingToneSettingActivity$1(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens the trace that activityCreateEndIns closes, so the whole setup must stay between
        // the two calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Holo_Light);
        setContentView(R.layout.activity_ringtone_setting);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ringtone);
        // Read before the list data is set, so the first bind already marks the saved ringtone.
        currentRingtone = RingToneUtil.getInstance().getCurrentRingtone();
        adapter.updateData(RingToneUtil.getInstance().getRingtoneList());
        // While this page is in front, hardware volume keys adjust the ring stream instead of the
        // default stream.
        setVolumeControlStream(AudioManager.STREAM_RING);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
        setTitleText("聊天铃声设置");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Display name for a list entry. For example, "bell.mp3" gives "bell". Only a lowercase ".mp3"
     * suffix is removed. Other names are returned unchanged, and null or empty gives "".
     */
    final String stripMp3Extension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        } else if (fileName.endsWith(".mp3")) {
            return fileName.substring(0, fileName.length() - ".mp3".length());
        } else {
            return fileName;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, event);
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
