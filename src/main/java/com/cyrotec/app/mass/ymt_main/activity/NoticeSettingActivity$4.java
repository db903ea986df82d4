package com.cyrotec.app.mass.ymt_main.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;

class NoticeSettingActivity$4 implements CompoundButton.OnCheckedChangeListener {
    final NoticeSettingActivity activity;

    NoticeSettingActivity$4(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AlwaysOnNotificationUtil.switchAlwaysOn(isChecked);
        // 总开关开启时，默认开启双响铃开关
        if (isChecked && !activity.doubleRingtoneSwitch.isChecked()) {
            // setChecked fires the double ringtone listener, so this also saves that setting.
            // Turning the main switch off leaves it unchanged.
            activity.doubleRingtoneSwitch.setChecked(true);
        }
    }
}
