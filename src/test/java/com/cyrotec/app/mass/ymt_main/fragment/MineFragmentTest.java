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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The feige buyer's "Mine" page: the user info it shows for the signed-in state. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void start() throws Exception {
        Field manager = UserInfoManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        File info = new File(folder.getRoot(), "feige-main/user/info.json");
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), ("{\"status\":0,\"data\":{\"user_name\":\"王鸽\",\"user_portrait\":\"http://127.0.0.1:1/p.jpg\","
                + "\"role_id\":0,\"is_auth\":1,\"dove_privilege\":0}}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServerStandIn(folder.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 7L).putString(UserInfoManager.KEY_PHONE, "13800000000").commit();
    }

    @After
    public void stop() {
        System.clearProperty("api.host");
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void userInfoArrivingAfterThePageLeftIsStillShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment page = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView name = page.getView().findViewById(R.id.login_status);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue(waitFor(() -> "王鸽".contentEquals(name.getText())));
    }

    @Test
    public void returningAfterLogoutShowsTheLoggedOutState() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment page = new MineFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView name = page.getView().findViewById(R.id.login_status);
        assertTrue(waitFor(() -> "王鸽".contentEquals(name.getText())));
        controller.pause().stop();
        UserInfoManager.getInstance().logout();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", name.getText().toString());
    }
}
