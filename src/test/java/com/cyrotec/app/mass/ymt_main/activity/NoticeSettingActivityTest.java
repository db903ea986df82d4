package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.util.AlwaysOnNotificationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reminder settings: the always-on switch also turns on the double ringtone; the video guides load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class NoticeSettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
    }

    @After
    public void stop() {
        screens.stop();
    }

    @Test
    public void alwaysOnSwitchSavesAndTurnsOnTheDoubleRingtone() {
        NoticeSettingActivity page = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        Switch alwaysOn = page.findViewById(R.id.sw_always_on);
        Switch ringtone = page.findViewById(R.id.sw_double_ringtone);
        // Precondition: in a fresh Robolectric app the stored always-on flag starts off, so the
        // first click turns it on.
        assertFalse(alwaysOn.isChecked());
        alwaysOn.performClick();
        assertTrue(AlwaysOnNotificationUtil.isAlwaysOn());
        // Turning always-on on also checks the double-ringtone switch and saves it.
        assertTrue(ringtone.isChecked());
        assertTrue(AlwaysOnNotificationUtil.isDoubleRingtone());
        alwaysOn.performClick();
        assertFalse(AlwaysOnNotificationUtil.isAlwaysOn());
        // Turning always-on back off leaves the double ringtone saved as on. The two settings are
        // not linked in that direction.
        assertTrue(AlwaysOnNotificationUtil.isDoubleRingtone());
    }

    @Test
    public void videoGuidesReplaceTheImageGuide() throws Exception {
        // The answer is written before the page is built, because the video request goes out
        // during setup.
        screens.answer("crm-service/api/phone/setting/video.json",
                "{\"status\":0,\"data\":[{\"name\":\"通知\",\"url\":\"video/notice.mp4\",\"needLogin\":0}]}");
        NoticeSettingActivity page = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        // Waits until the video list is visible. The image guide should then be gone, and the
        // single answered entry should have become the single row.
        assertTrue(SettingsScreens.waitFor(() -> page.videoRecyclerView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.imgNoticeLayout.getVisibility());
        assertEquals(1, page.videoRecyclerView.getAdapter().getItemCount());
    }
}
