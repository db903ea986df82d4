/*
 * Exercises the login-phone change guide against a server started on a temporary folder, with a
 * user signed in before each test. The first test waits for the enable request to reveal the start
 * button and checks that the button opens the check page for a result. The second stops the server
 * first, so the request fails. The third signs in without a phone and counts how often SMS login
 * is handed to the host across a stop and restart.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadows.ShadowActivity;

/** Changing the login phone: the start button shows once the change is allowed and opens the check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class AccountChangeGuideActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
        SettingsScreens.signIn(7L, "13800000000");
    }

    @After
    public void stop() {
        screens.stop();
    }

    @Test
    public void allowedChangeShowsTheButtonThatOpensTheCheck() throws Exception {
        AccountChangeGuideActivity page = Robolectric.buildActivity(AccountChangeGuideActivity.class).setup().get();
        View button = page.findViewById(R.id.btn_guide);
        // Visibility changes only after the network answer arrives, so the test polls through
        // waitFor instead of asserting at once.
        assertTrue(SettingsScreens.waitFor(() -> button.getVisibility() == View.VISIBLE));
        // The enable request is expected to carry client_time as its first query parameter.
        assertTrue(screens.request("/ymtpay_account/mobile/change/enable").query.startsWith("client_time="));
        button.performClick();
        // getNextStartedActivityForResult gives both the intent and the request code, so the code
        // can be compared with the page's own REQUEST_ACCOUNT_CHECK constant.
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AccountChangeCheckActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(AccountChangeGuideActivity.REQUEST_ACCOUNT_CHECK, next.requestCode);
    }

    @Test
    public void failedRequestShowsItsToastAndNoButton() throws Exception {
        // Stopping the server before the page is built makes the enable request fail, which is the
        // path under test.
        screens.stop();
        AccountChangeGuideActivity page = Robolectric.buildActivity(AccountChangeGuideActivity.class).setup().get();
        assertTrue(SettingsScreens.waitFor(() -> "服务暂不可用, 请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, page.findViewById(R.id.btn_guide).getVisibility());
    }

    @Test
    public void backingOutOfSmsVerificationDoesNotReopenIt() throws Exception {
        // An empty phone makes the page hand off to SMS login during its first start.
        SettingsScreens.signIn(7L, "");
        ActivityController<AccountChangeGuideActivity> page =
                Robolectric.buildActivity(AccountChangeGuideActivity.class).setup();
        // Taking the page through pause, stop, restart, start and resume repeats the start and
        // resume callbacks, so any hand-off made there would be logged a second time.
        page.pause().stop().restart().start().resume();
        // Idling the main looper runs any posted work before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Hand-offs are counted from NativePageJumpManager log lines with the sms_login prefix;
        // exactly one is expected across the whole lifecycle.
        int opened = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativePageJumpManager.TAG)) {
            if (item.msg.startsWith("handed to host: sms_login")) opened++;
        }
        assertEquals(1, opened);
    }
}
