/*
 * Opens SettingsActivity under YmtPluginApp for user 7 with a phone number. No server is started.
 * Rows are found by their visible text through SettingsScreens.withText, which returns the
 * clickable row around the text. The tests cover opening the notice settings, the logout toast
 * without a phone, a confirmed logout and the cache size hint.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: a tap on the notice row opens its page; the cache row shows the cache size; the logout row needs a verified phone; confirming it signs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class SettingsActivityTest {

    /**
     * signIn clears UserInfoManager's cached instance before writing ymt_user_info, so the manager
     * reads this test's application.
     */
    private SettingsActivity open() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs work posted during setup, such as row contents, before the rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aTapOnTheNoticeRowOpensTheNoticeSettings() throws Exception {
        SettingsActivity page = open();
        // Returns the nearest ancestor with a click listener, so the tap lands on the row that
        // handles it.
        View row = SettingsScreens.withText(page.findViewById(R.id.ll_container_1), "消息提醒设置");
        PageTestSupport.tap(page.getWindow().getDecorView(), row);
        // The null check guards getComponent when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null && NoticeSettingActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void logoutWithoutAVerifiedPhoneShowsItsToast() throws Exception {
        SettingsActivity page = open();
        View logout = SettingsScreens.withText(page.findViewById(R.id.ll_container_3), "退出登录");
        // The phone is removed after the page opened, so only the logout check sees it missing.
        RuntimeEnvironment.getApplication().getSharedPreferences("ymt_user_info", Context.MODE_PRIVATE).edit()
                .remove("phone").commit();
        logout.performClick();
        assertEquals("尚未验证手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void confirmedLogoutSignsOutAndCloses() throws Exception {
        SettingsActivity page = open();
        SettingsScreens.withText(page.findViewById(R.id.ll_container_3), "退出登录").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is looked up by text in the dialog's own window, not in the activity.
        SettingsScreens.withText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Default 0: after sign-out the stored user id is gone or zero.
        assertEquals(0L, RuntimeEnvironment.getApplication().getSharedPreferences("ymt_user_info", Context.MODE_PRIVATE)
                .getLong("user_id", 0L));
    }

    @Test
    public void theCacheRowShowsTheCacheSize() throws Exception {
        SettingsActivity page = open();
        TextView hint = SettingsScreens.withText(page.findViewById(R.id.ll_container_2), "清除缓存").findViewById(R.id.tv_hint);
        // The cache size is filled in after the page opens, so the test waits up to about 2 s for
        // non-empty text.
        assertTrue(SettingsScreens.waitFor(() -> hint.getText().length() > 0));
        assertEquals(View.VISIBLE, hint.getVisibility());
    }
}
