/*
 * Opens the role choice page for a signed-in user and taps the seller card, then checks three
 * effects: the page finishes at once, a roleset request carrying role 2 reaches the server, and
 * "seller" is stored as user_role in the ymt_user_info preferences. SettingsScreens holds the
 * server and its answer folder; it is built before each test and stopped after.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.cyrotec.app.mass.ymt_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the role: the seller card saves it, sends roleset with 2 and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class UserIdeSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
        // The page is tested with a signed-in user, so the roleset request has a user to go with.
        SettingsScreens.signIn(7L, "13800000000");
    }

    @After
    public void stop() {
        screens.stop();
    }

    @Test
    public void sellerCardSendsRolesetWithTwo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIdeSelectActivity.class).putExtra("ymtpage", "square");
        UserIdeSelectActivity page = Robolectric.buildActivity(UserIdeSelectActivity.class, intent).setup().get();
        page.findViewById(R.id.ll_seller_coming).performClick();
        // Finishing is checked before any wait, so the page must close without waiting for the
        // request's answer.
        assertTrue(page.isFinishing());
        // The roleset request is sent asynchronously; this polls until the server has recorded it.
        assertTrue(SettingsScreens.waitFor(() -> screens.request("/uc/ucenter/userinfo/roleset.json") != null));
        assertTrue(screens.request("/uc/ucenter/userinfo/roleset.json").body.contains("\"role\":2"));
        assertEquals("seller", RuntimeEnvironment.getApplication()
                .getSharedPreferences("ymt_user_info", Context.MODE_PRIVATE).getString("user_role", ""));
    }
}
