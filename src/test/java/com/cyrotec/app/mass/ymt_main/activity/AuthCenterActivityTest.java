/*
 * Tests the verification centre page against a server started per test on a temporary folder.
 * Without a phone, the page is expected to finish at once and hand SMS login to the host. With a
 * phone, it requests the tag status list and fills a RecyclerView. Tag display data can be placed
 * in shared preferences under YmtTagsConfigManager's key, and the icon url there points back at
 * the same server so the image load can be served.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The verification centre: it needs a verified phone, then lists the tags between two spacers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class AuthCenterActivityTest {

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
    public void withoutAVerifiedPhoneItAsksForOneAndCloses() throws Exception {
        SettingsScreens.signIn(7L, "");
        AuthCenterActivity page = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // isFinishing is checked right after setup, with no wait, so the redirect has to happen
        // while the page is being created.
        assertTrue(page.isFinishing());
        assertTrue(SettingsScreens.handedToHost("sms_login"));
    }

    @Test
    public void listsTheTags() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        screens.answer("uc/ucenter/userinfo/appget_tags_status.json",
                "{\"status\":0,\"status_tags\":{\"center_tags_status\":[{\"type_id\":1,\"status\":3},{\"type_id\":2,\"status\":0}]}}");
        AuthCenterActivity page = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_auth_info);
        // Two tags are answered and four adapter items are expected: the two tags plus the two
        // spacers.
        assertTrue(SettingsScreens.waitFor(() -> list.getAdapter().getItemCount() == 4));
        // tagCount counts only the tags, not the spacers, and both tags count even though their
        // status values differ.
        assertEquals(2, page.tagCount);
    }

    @Test
    public void aWaitingTagShowsItsUnverifiedIcon() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        // commit writes synchronously, so the tag config is in place before the page reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ClientConfigManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(YmtTagsConfigManager.KEY_YMT_TAGS, "{\"1_1\":{\"title\":\"实名认证\",\"big_icon\":\"\","
                        + "\"unauth_big_icon\":\"" + screens.server.getBaseUrl() + "/icon/unauth.png\"}}").commit();
        screens.answer("uc/ucenter/userinfo/appget_tags_status.json",
                "{\"status\":0,\"status_tags\":{\"center_tags_status\":[{\"type_id\":1,\"status\":1}]}}");
        AuthCenterActivity page = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // The view is looked up inside the lambda because an item view with that id exists only
        // after the adapter has bound a row.
        assertTrue(SettingsScreens.waitFor(() -> page.findViewById(R.id.iv_auth_info) != null));
        // big_icon is empty, so a drawable here can only have come from the unauth_big_icon url
        // served by the test server.
        assertNotNull(((ImageView) page.findViewById(R.id.iv_auth_info)).getDrawable());
    }
}
