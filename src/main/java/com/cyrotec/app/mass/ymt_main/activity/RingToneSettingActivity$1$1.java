package com.cyrotec.app.mass.ymt_main.activity;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.push.util.RingToneUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.IOException;

/**
 * Handles a tap on one row: it selects, previews and saves that ringtone.
 */
class RingToneSettingActivity$1$1 implements View.OnClickListener {

    final RingToneSettingActivity$1 adapter;
    final String ringtone;

    RingToneSettingActivity$1$1(final RingToneSettingActivity$1 adapter, final String ringtone) {
        this.adapter = adapter;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Repeated taps inside the double-click window are dropped. The exit call keeps the
        // instrumentation enter and exit calls paired on this early return.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$1$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // The selection is set first so that notifyDataSetChanged below moves the checkmark to
        // this row.
        adapter.activity.currentRingtone = this.ringtone;
        int ringtoneId = RingToneUtil.getInstance().getRingtoneResId(adapter.activity.currentRingtone);
        // 播放铃声
        if (adapter.activity.mediaPlayer != null) {
            try
            {
                // Returns the existing player to idle so a new data source can be set. A newly
                // created player is already idle.
                adapter.activity.mediaPlayer.reset();
                if (adapter.activity.mediaPlayer.isPlaying()) {
                    adapter.activity.mediaPlayer.stop();
                }

            }
            catch (Exception e)
            {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$1$1");
            }
        }
        else {
            adapter.activity.mediaPlayer = new MediaPlayer();
        }
        AssetFileDescriptor afd = BaseYMTApp.getApp().getResources().openRawResourceFd(ringtoneId);
        try {
            // A raw resource is a slice of the package file, so the start offset and length must
            // be passed along with the descriptor.
            adapter.activity.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            adapter.activity.mediaPlayer.prepare();
            afd.close();
        }
        catch (IOException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/activity/RingToneSettingActivity$1$1");
            e.printStackTrace();
        }
        adapter.activity.mediaPlayer.start();
        // 保存铃声
        if (ringtoneId > 0) {
            API.fetch(new UserInfoApi.SetRingtoneRequest("android.resource://com.cyrotec.app.mass/" + ringtoneId),
                    new RingToneSettingActivity$1$1$1(this), "");
        }

        // Saved locally without waiting for the server request to finish.
        RingToneUtil.getInstance().saveRingtone(this.ringtone);
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }
}
