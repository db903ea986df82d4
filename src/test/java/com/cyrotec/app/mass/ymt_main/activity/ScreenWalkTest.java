package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.ScreenCheck;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp, drawn with native graphics, over the launcher's data:
 * the order dialog of the start, each tab, and the settings page of the 我的 tab. On each screen every control and text
 * shown has a size, lies on the screen and is reached by a touch at its centre (ScreenCheck).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    private static ApiServerStandIn server;
    private final List<String> faults = new ArrayList<>();

    /** Before the Application is created, as the launcher does: its onCreate already sends requests. */
    @BeforeClass
    public static void start() throws Exception {
        server = PageTestSupport.startServer(new File("src/test/data/app"));
    }

    @AfterClass
    public static void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void everyScreenOnTheWayFromTheStartCanBeUsed() throws Exception {
        // as the host stores a signed-in user
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoManager.PREFS_NAME, 0).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 1001).putString(UserInfoManager.KEY_PHONE, "13800000000").commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Dialog order = ShadowDialog.getLatestDialog();
        assertNotNull("the start shows the unpaid order", order);
        check("order dialog", order.getWindow().getDecorView());
        touch(order.getWindow().getDecorView(), R.id.iv_close_dialog);
        check("home", main.getWindow().getDecorView());
        for (int tab : new int[] {R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4, R.id.main_tab_5}) {
            touch(main.getWindow().getDecorView(), tab);
            check(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
        }
        touch(main.getWindow().getDecorView(), R.id.rl_my_home_settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        settle();
        check("settings", page.getWindow().getDecorView());
        assertEquals("", String.join("\n", faults));
    }

    private void check(String screen, View root) {
        for (String f : ScreenCheck.faults(root)) faults.add(screen + ": " + f);
    }

    /** A finger down and up at the centre of the shown view of that id, through the window's root. */
    private void touch(View root, int id) throws Exception {
        View v = root.findViewById(id);
        assertNotNull("shown: " + root.getResources().getResourceEntryName(id), v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** The program's time runs on while the stand-in answers, frames laid out as they come. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
