/*
 * Robolectric tests of MineFragment against a local ApiServerStandIn that answers the user info
 * request from a canned JSON file in a temporary folder. A stored user id and phone put the page
 * in the signed-in state before it is attached. The tests check that the name text is filled in
 * even after the fragment is removed, and that the label changes to the logged-out text after a
 * logout while the activity is in the background.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.PageTestSupport;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The feige buyer's "Mine" page: the user info it shows for the signed-in state. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void start() throws Exception {
        // The answer is written before the server starts, so the first user info request finds it.
        // The name 王鸽 is the text the tests wait for.
        PageTestSupport.answer(folder.getRoot(), "feige-main/user/info", "{\"status\":0,\"data\":{\"user_name\":\"王鸽\","
                + "\"user_portrait\":\"http://127.0.0.1:1/p.jpg\",\"role_id\":0,\"is_auth\":1,\"dove_privilege\":0}}");
        server = PageTestSupport.startServer(folder.getRoot());
        // Writing these keys before the fragment is created makes it start signed in. commit()
        // writes synchronously, so the values are already there when the page reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 7L).putString(UserInfoManager.KEY_PHONE, "13800000000").commit();
    }

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void userInfoArrivingAfterThePageLeftIsStillShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment page = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The TextView is taken before removal, because getView() returns null once the fragment's
        // view is destroyed.
        TextView name = page.getView().findViewById(R.id.login_status);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The response can arrive after the remove commit. waitFor polls until the detached
        // TextView holds the name, so the test fails if a late answer is dropped.
        assertTrue(PageTestSupport.waitFor(() -> "王鸽".contentEquals(name.getText())));
    }

    @Test
    public void returningAfterLogoutShowsTheLoggedOutState() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment page = new MineFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView name = page.getView().findViewById(R.id.login_status);
        assertTrue(PageTestSupport.waitFor(() -> "王鸽".contentEquals(name.getText())));
        // Pausing and stopping first means the logout happens while the page is off screen.
        // Restart and resume then rerun the lifecycle callbacks, and those must refresh the label
        // from the new state.
        controller.pause().stop();
        UserInfoManager.getInstance().logout();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // 未登录 is the logged-out label expected after the resume and the idle.
        assertEquals("未登录", name.getText().toString());
    }
}
