package com.cyrotec.app.mass.ymt_main.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;

class NoticeSettingActivity$5 implements CompoundButton.OnCheckedChangeListener {
    final NoticeSettingActivity activity;

    NoticeSettingActivity$5(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        // Saves on every change, including the automatic one made when the always-on switch is
        // turned on.
        AlwaysOnNotificationUtil.switchDoubleRingtone(isChecked);
    }

}
