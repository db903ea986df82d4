package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The privacy page: the "allow calls" switch sends set_rights, and goes back when that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class PhoneCallSettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
        screens.answer("uc/call/info/get_rights.json", "{\"status\":0,\"data\":{\"call_enable\":false}}");
    }

    @After
    public void stop() {
        screens.stop();
    }

    private Switch open() throws Exception {
        PhoneCallSettingActivity page = Robolectric.buildActivity(PhoneCallSettingActivity.class).setup().get();
        Switch calls = page.findViewById(R.id.phone_call_switch);
        // The switch stays disabled until get_rights has answered. Waiting here keeps setChecked
        // from overlapping the first load.
        assertTrue(SettingsScreens.waitFor(calls::isEnabled));
        return calls;
    }

    @Test
    public void switchSendsSetRightsAndStays() throws Exception {
        Switch calls = open();
        calls.setChecked(true);
        assertTrue(SettingsScreens.waitFor(calls::isEnabled));
        // No set_rights answer is written in this test. The recorded request body must still carry
        // call_enable true, and the switch stays on.
        assertTrue(screens.request("/uc/call/info/set_rights.json").body.contains("\"call_enable\":true"));
        assertTrue(calls.isChecked());
    }

    @Test
    public void switchRevertsOnAnError() throws Exception {
        // A non-zero status makes the page uncheck the switch and show its own network error toast
        // rather than the answered msg.
        screens.answer("uc/call/info/set_rights.json", "{\"status\":1,\"msg\":\"x\"}");
        Switch calls = open();
        calls.setChecked(true);
        assertTrue(SettingsScreens.waitFor(calls::isEnabled));
        assertFalse(calls.isChecked());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchRevertsOnANetworkError() throws Exception {
        Switch calls = open();
        screens.stop();
        calls.setChecked(true);
        assertTrue(SettingsScreens.waitFor(calls::isEnabled));
        assertFalse(calls.isChecked());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
