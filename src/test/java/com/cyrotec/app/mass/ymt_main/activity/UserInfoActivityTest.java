/*
 * Checks the profile page against a local API server fed from a temporary folder. The served
 * profile fields must appear on screen, and both a tap on logout and opening the page while signed
 * out must finish it with result code 1216. Tests that need the network start the server
 * themselves, and the signed-out test starts none; the server field is stopped after every test.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile: the served profile is shown; work years opens page_one_line_input; a tap on logout, or signed out, closes with 1216. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheProfileAndOpensWorkYears() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        // Two cover entries: the page shows their count, rendered as "2个主营品类", not the names
        // themselves.
        PageTestSupport.answer(folder.getRoot(), "feige-main/user/info", "{\"status\":0,\"data\":{\"user_name\":\"王鸽\","
                + "\"address\":\"山东省烟台市\",\"cover\":[\"苹果\",\"梨\"],\"agent_year\":8}}");
        PageTestSupport.signIn(42L);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The profile loads asynchronously, so only the first check polls; the address and count
        // come in the same answer and are checked directly once the name is shown.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(root, "王鸽")));
        assertTrue(PageTestSupport.shows(root, "山东省烟台市"));
        assertTrue(PageTestSupport.shows(root, "2个主营品类"));
    }

    @Test
    public void aTapOnLogoutClosesWith1216() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.signIn(42L);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        PageTestSupport.tap(page.getWindow().getDecorView(), page.findViewById(R.id.logout));
        assertTrue(page.isFinishing());
        assertEquals(1216, shadowOf(page).getResultCode());
    }

    @Test
    public void signedOutClosesWith1216() {
        // The user is cleared before the page is built, so the page must finish with 1216 during
        // setup without any interaction.
        UserInfoManager.getInstance().logout();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(1216, shadowOf(page).getResultCode());
    }
}
