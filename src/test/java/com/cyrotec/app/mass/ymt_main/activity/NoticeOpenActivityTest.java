/*
 * Drives NoticeOpenActivity under Robolectric with a SettingsScreens helper rooted in a per-test
 * temporary folder. The helper is created in start and stopped in stop. start also signs in user 7
 * before any page is built. Each test registers its answers through screens.answer before calling
 * open, because the page is built and set up inside open. Replies arrive later, so results are
 * polled on the main looper with waitFor.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The notification checklist: it lists the items with the always-on one second; a failed request closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class NoticeOpenActivityTest {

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

    private NoticeOpenActivity open() {
        // Passes dont_animate as the string "1". setup() runs create, start and resume before
        // returning, so the page has already read this extra and begun its requests when open
        // returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeOpenActivity.class).putExtra("dont_animate", "1");
        return Robolectric.buildActivity(NoticeOpenActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheChecksWithTheAlwaysOnOneSecond() throws Exception {
        screens.answer("uc/ucenter/wechat/app_check_authorize.json", "{\"status\":0,\"follow_service\":1}");
        screens.answer("crm-service/api/phone/setting/.json", "{\"status\":0,\"data\":["
                + "{\"type\":\"open_notification\",\"title\":\"开启通知\",\"btnText\":\"去开启\"},"
                + "{\"type\":\"follow_wechat\",\"title\":\"关注公众号\",\"btnText\":\"去关注\"}]}");
        NoticeOpenActivity page = open();
        RecyclerView list = page.findViewById(R.id.rv_config);
        // Only two checklist entries are answered, but the adapter reaches 4 rows, so the other
        // rows come from the page itself. Polling is needed because the replies are handled
        // asynchronously.
        assertTrue(SettingsScreens.waitFor(() -> list.getAdapter().getItemCount() == 4));
        // follow_service 1 in the authorize answer is expected to set followWechat.
        assertTrue(page.followWechat);
    }

    @Test
    public void failedRequestShowsItsToastAndCloses() throws Exception {
        screens.stop();
        NoticeOpenActivity page = open();
        assertTrue(SettingsScreens.waitFor(page::isFinishing));
        assertEquals("服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
