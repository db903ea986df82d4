/*
 * Tests the account binding page with a signed-in user and a server whose bind_info endpoint
 * reports a masked phone and a bound WeChat account. The first test waits for the WeChat row to
 * read as bound and checks the phone and nickname. It then clicks the row, confirms the dialog and
 * waits for the unbind to change the label. The second test clicks the phone row and checks which
 * page is started for a result.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/** Account binding: it shows the bound phone and WeChat; the WeChat row unbinds after a confirm; the phone row opens #35. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class BindAccountActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
        SettingsScreens.signIn(7L, "13800000000");
        // The answer is registered in @Before, so it is in place for both tests; bind set to 1 is
        // what the first test expects to show as bound.
        screens.answer("uc/ucenter/wechat/bind_info.json",
                "{\"status\":0,\"data\":{\"uinfo\":{\"mobile\":\"138****0000\"},\"wxinfo\":{\"bind\":1,\"user_name\":\"老王\"}}}");
    }

    @After
    public void stop() {
        screens.stop();
    }

    @Test
    public void wechatRowUnbindsAfterTheConfirm() throws Exception {
        BindAccountActivity page = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TextView bindInfo = page.findViewById(R.id.tv_bind_info);
        // The label is filled only after the bind_info answer arrives, so the test polls rather
        // than reading it at once.
        assertTrue(SettingsScreens.waitFor(() -> "已绑定".contentEquals(bindInfo.getText())));
        assertEquals("138****0000", ((TextView) page.findViewById(R.id.tv_phone_num)).getText().toString());
        // nickNameText is read as a field of the page rather than looked up by id.
        assertEquals("老王", page.nickNameText.getText().toString());

        page.findViewById(R.id.rl_bind_wechat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SettingsScreens.waitFor(() -> "未绑定".contentEquals(bindInfo.getText())));
        // The request record confirms that the app_unbind call reached the server.
        assertTrue(screens.request("uc/ucenter/wechat/app_unbind.json") != null);
    }

    @Test
    public void phoneRowOpensTheChangeGuide() {
        BindAccountActivity page = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        page.findViewById(R.id.rl_bind_phone).performClick();
        assertEquals(AccountChangeGuideActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
