/*
 * Drives the old-phone check page: SettingsScreens is built on a temporary folder, a user is
 * signed in, and the try_change_login_mobile endpoint is primed to return status 0 with old_cid
 * 42. One test types a four-digit number and expects a toast and no request. The other types an
 * eleven-digit number, waits for the page to finish and checks the sent body and the returned
 * result.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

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

/** The old-phone check: a bad number is refused; an accepted one returns the old customer id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class AccountChangeCheckActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
        SettingsScreens.signIn(7L, "13800000000");
        // The answer is registered before any page is built, so the first request already finds
        // it; its old_cid of 42 is the value the second test expects in the result intent.
        screens.answer("ymtpay_account/try_change_login_mobile.json", "{\"status\":0,\"data\":{\"old_cid\":42}}");
    }

    @After
    public void stop() {
        // Stopping in @After keeps one test's server out of the next; JUnit runs it even when the
        // test fails.
        screens.stop();
    }

    @Test
    public void badNumberIsRefused() {
        AccountChangeCheckActivity page = Robolectric.buildActivity(AccountChangeCheckActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit_input)).setText("1380");
        page.findViewById(R.id.tv_check).performClick();
        assertEquals("请输入正确的原手机号", ShadowToast.getTextOfLatestToast());
        // A null request record shows that the short input was refused on the page, before
        // anything reached the server.
        assertNull(screens.request("try_change_login_mobile"));
    }

    @Test
    public void acceptedNumberReturnsTheOldCustomerId() throws Exception {
        AccountChangeCheckActivity page = Robolectric.buildActivity(AccountChangeCheckActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.edit_input)).setText("13900000000");
        page.findViewById(R.id.tv_check).performClick();
        // The request is asynchronous, so the test polls until the page finishes rather than
        // checking right after the click.
        assertTrue(SettingsScreens.waitFor(page::isFinishing));
        assertTrue(screens.request("try_change_login_mobile").body.contains("13900000000"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default of 0 passed to getLongExtra makes the check fail if the extra is missing, so
        // a value of 42 shows that the server's old_cid was passed through.
        assertEquals(42L, shadowOf(page).getResultIntent().getLongExtra(AccountChangeCheckActivity.EXTRA_OLD_CID, 0));
    }
}
