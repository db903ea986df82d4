/*
 * Shows a list of ringtone names, plays the one the user taps as a preview, and stores it as the
 * chosen ringtone. onCreate reads the current ringtone and the full list from the RingToneUtil
 * singleton and hands the list to the adapter. The adapter draws each name without its ".mp3"
 * suffix and highlights the row whose name equals the activity's currentRingtone. Tapping a row
 * sets currentRingtone and plays the sound through the activity's shared MediaPlayer. It then
 * reports the choice to the server when the resource id is positive, saves it locally, and redraws
 * the list. onDestroy releases the player.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.push.util.RingToneUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.IOException;

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-铃声设置页面", pageSubtitle = "")
public class RingToneSettingActivity extends YmtMainActivity {
    /**
     * Created on the first tap, reused by every later tap, and released and nulled in onDestroy. A
     * tap after destruction would create a fresh player.
     */
    MediaPlayer mediaPlayer;
    public NBSTraceUnit nbsTraceUnit;
    private   RecyclerView recyclerView;
    /**
     * Holds the selected ringtone name, matched against list items with equals. While it is empty,
     * no row is highlighted.
     */
    String currentRingtone = "";
    /**
     * Built during field initialisation, so the activity is passed as both the owning activity and
     * the Context before onCreate has run.
     */
    private CommonRecyclerAdapter adapter = new RingtoneListAdapter(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation falls inside the traced
        // span, which activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Holo_Light);
        setContentView(R.layout.activity_ringtone_setting);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ringtone);
        // Read before the list is bound, so the first draw of the rows can already highlight the
        // stored choice.
        currentRingtone = RingToneUtil.getInstance().getCurrentRingtone();
        adapter.updateData(RingToneUtil.getInstance().getRingtoneList());
        // Makes the hardware volume keys adjust the ring stream while this page is in front.
        setVolumeControlStream(AudioManager.STREAM_RING);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
        setTitleText("聊天铃声设置");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Example: "Bell.mp3" becomes "Bell", while "Bell.MP3" is returned unchanged because endsWith
     * is case-sensitive. Null or "" gives "", so a row never shows the text "null".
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

    static class RingtoneListAdapter extends CommonRecyclerAdapter {

        /**
         * Back-reference through which rows read currentRingtone and listeners reach the shared
         * MediaPlayer.
         */
        final RingToneSettingActivity activity;

        RingtoneListAdapter(RingToneSettingActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        /**
         * Runs for each bound row. It sets the label and the check icon from whether the item
         * equals currentRingtone, then attaches a listener bound to that item.
         */
        protected void getItemView(RecyclerViewHolderUtil holderUtil, int position) {
            String item = (String) getItem(position);
            TextView tvRingtone = (TextView)holderUtil.getView(R.id.tv_ringtone);
            ImageView ivRingtone = (ImageView)holderUtil.getView(R.id.iv_ringtone);
            tvRingtone.setText(this.activity.stripMp3Extension(item));
            // Example: with currentRingtone "Bell.mp3", only the row whose item is exactly
            // "Bell.mp3" takes the checked colour and icon, and every other row is reset to
            // unchecked. The reset matters because recycled views keep their old state.
            if ((TextUtils.isEmpty(this.activity.currentRingtone)) || (!this.activity.currentRingtone.equals(item)))
            {
                tvRingtone.setTextColor(-13421773);
                ivRingtone.setImageResource(R.drawable.check_bok_uncheck_ovial);
            }
            else
            {
                tvRingtone.setTextColor(-16733045);
                ivRingtone.setImageResource(R.drawable.check_bok_checked_ovial);
            }
            // A new listener is created on every bind, so each rebind after notifyDataSetChanged
            // carries a fresh hashCode for the double-click check.
            holderUtil.itemView.setOnClickListener(new RingtoneClickListener(this, item));
        }

        protected int getLayouId()
        {
            return R.layout.item_ringtone;
        }

        static class RingtoneClickListener implements View.OnClickListener {

            final RingtoneListAdapter adapter;
            final String ringtone;

            RingtoneClickListener(final RingtoneListAdapter adapter, final String ringtone) {
                this.adapter = adapter;
                this.ringtone = ringtone;
            }

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Drops a second tap that comes too soon after the first, keyed by this listener's
                // hashCode. The exit hook must still run before returning.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$RingtoneListAdapter$RingtoneClickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

                // Updated before notifyDataSetChanged below, so the redraw moves the highlight to
                // this row.
                adapter.activity.currentRingtone = this.ringtone;
                int ringtoneId = RingToneUtil.getInstance().getRingtoneResId(adapter.activity.currentRingtone);
                // 播放铃声
                if (adapter.activity.mediaPlayer != null) {
                    try
                    {
                        // reset returns the player to its idle state, which setDataSource requires
                        // when it is called on a player that already has a source.
                        adapter.activity.mediaPlayer.reset();
                        if (adapter.activity.mediaPlayer.isPlaying()) {
                            adapter.activity.mediaPlayer.stop();
                        }

                    }
                    catch (Exception e)
                    {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$RingtoneListAdapter$RingtoneClickListener");
                    }
                }
                else {
                    adapter.activity.mediaPlayer = new MediaPlayer();
                }
                // A raw resource is stored inside the APK, so the player needs the descriptor
                // together with its start offset and length rather than a file path.
                AssetFileDescriptor afd = BaseYMTApp.getApp().getResources().openRawResourceFd(ringtoneId);
                try {
                    adapter.activity.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    adapter.activity.mediaPlayer.prepare();
                    // Closed only after prepare, because the player reads through this descriptor
                    // while it prepares.
                    afd.close();
                }
                catch (IOException e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$RingtoneListAdapter$RingtoneClickListener");
                    e.printStackTrace();
                }
                adapter.activity.mediaPlayer.start();
                // 保存铃声
                if (ringtoneId > 0) {
                    API.fetch(new UserInfoApi.SetRingtoneRequest("android.resource://com.cyrotec.app.mass/" + ringtoneId),
                            new SetRingtoneCallback(this), "");
                }

                // The local save happens whatever the id and the server result were.
                RingToneUtil.getInstance().saveRingtone(this.ringtone);
                // Rebinds every row, so the old choice loses its highlight and the new one gains
                // it.
                adapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }

            /**
             * Receives the server's answer to the set-ringtone request.
             */
            static class SetRingtoneCallback extends APICallback<UserInfoApi.SetRingtoneResponse>
            {
                final RingtoneClickListener clickListener;

                SetRingtoneCallback(RingtoneClickListener listener)
                {
                    super();
                    clickListener = listener;
                }

                public void completedResponse(IAPIRequest request, IAPIResponse response)
                {
                    // Casts the generic response to the set-ringtone type and passes it to the
                    // typed handler.
                    onSetRingtoneResponse(request, (UserInfoApi.SetRingtoneResponse) response);
                }

                public void onSetRingtoneResponse(IAPIRequest request, UserInfoApi.SetRingtoneResponse response)
                {
                }
            }
        }
    }
}
