package com.cyrotec.app.mass.ymt_main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.stub.ApiServerStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the page tests share: answers for the API stand-in, waiting for its replies, the texts on screen. */
public final class PageTestSupport {

    private PageTestSupport() {
    }

    /** Also forgets the user store of an earlier test (UserInfoManager keeps the first Application it saw). */
    public static ApiServerStandIn startServer(File dataDir) throws Exception {
        Field manager = UserInfoManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        ApiServerStandIn server = new ApiServerStandIn(dataDir, 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        return server;
    }

    public static void stopServer(ApiServerStandIn server) {
        System.clearProperty("api.host");
        if (server != null) server.stop();
    }

    public static void answer(File dataDir, String path, String json) throws IOException {
        File file = new File(dataDir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper (20 ms a step, so layout frames run too) until the condition holds, for at most 3 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public static boolean sent(ApiServerStandIn server, String path) {
        for (ApiServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    static ApiServerStandIn.Request request(ApiServerStandIn server, String path) {
        for (ApiServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(path)) return r;
        }
        return null;
    }

    /** A finger down and up on the middle of the view, as laid out on a 1080x1920 screen. */
    static void tap(View root, View target) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the tree (visible views only). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static boolean shows(View root, String text) {
        for (String s : texts(root)) {
            if (s.contains(text)) return true;
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Signs a user in the way the host does. */
    static void signIn(long userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, userId).putString(UserInfoManager.KEY_PHONE, "13800000000")
                .putString(UserInfoManager.KEY_USER_NAME, "测试").putString(UserInfoManager.KEY_USER_ROLE, "seller")
                .putInt(UserInfoManager.KEY_USER_IDENTITY, 1).commit();
    }

    /** Routes handed to the host. */
    static boolean handedToHost(String routePart) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginRouter")) {
            if (item.msg.contains(routePart)) return true;
        }
        return false;
    }
}
