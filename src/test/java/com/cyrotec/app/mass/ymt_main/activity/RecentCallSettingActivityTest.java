/*
 * Opens the call-list settings page against served settings for user 42 and toggles the pin
 * switch. start serves call_enable 1 and sticky_on_top 0 before each test; the error test
 * overrides the pin request's answer before opening. After each toggle the test waits for the
 * switch to become enabled again, then checks the request, the switch state, the toast and the
 * dialog.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Call list settings: the served state is shown; pinning sends set_sticky_on_top; an error reverts the switch and closes the spinner. */
@RunWith(RobolectricTestRunner.class)
public class RecentCallSettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;
    private RecentCallSettingActivity page;

    @Before
    public void start() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        // call_enable 1 is why open expects the disturbing switch checked; sticky_on_top 0 leaves
        // the pin switch off.
        PageTestSupport.answer(folder.getRoot(), "uc/call/info/call_record_info.json",
                "{\"status\":0,\"result\":{\"call_enable\":1,\"sticky_on_top\":0,\"name\":\"通话记录\",\"summary\":\"您的通话都在这里\"}}");
        PageTestSupport.signIn(42L);
    }

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    /**
     * The pin switch becoming enabled is taken as the sign that the served settings have loaded.
     * The page is kept in a field.
     */
    private Switch open() throws Exception {
        page = Robolectric.buildActivity(RecentCallSettingActivity.class).setup().get();
        Switch sticky = page.findViewById(R.id.sw_chat_sticky);
        assertTrue(PageTestSupport.waitFor(sticky::isEnabled));
        assertTrue(((Switch) page.findViewById(R.id.sw_disturbing)).isChecked());
        return sticky;
    }

    @Test
    public void pinningSendsTheRequest() throws Exception {
        Switch sticky = open();
        // setChecked fires the switch's listener as a user toggle would. The switch is disabled
        // until the request completes.
        sticky.setChecked(true);
        assertTrue(PageTestSupport.waitFor(sticky::isEnabled));
        assertTrue(PageTestSupport.sent(server, "/uc/call/info/set_sticky_on_top.json"));
        assertTrue(sticky.isChecked());
    }

    @Test
    public void anErrorRevertsTheSwitch() throws Exception {
        // Written before open, so the page's pin request is answered with status 1.
        PageTestSupport.answer(folder.getRoot(), "uc/call/info/set_sticky_on_top.json", "{\"status\":1,\"msg\":\"失败\"}");
        Switch sticky = open();
        sticky.setChecked(true);
        assertTrue(PageTestSupport.waitFor(sticky::isEnabled));
        // On failure the switch returns to off. The toast shows a fixed message rather than the
        // served msg, and the spinner dialog is dismissed.
        assertFalse(sticky.isChecked());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
