package com.cyrotec.app.mass.ymt_main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.stub.ApiServerStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The stand-in server and the host's signed-in state for the tests of the settings screens. */
final class SettingsScreens {

    final File data;
    final ApiServerStandIn server;

    SettingsScreens(File data) throws Exception {
        this.data = data;
        server = new ApiServerStandIn(data, 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
    }

    void stop() {
        System.clearProperty("api.host");
        server.stop();
    }

    /** The JSON the server answers for path. */
    void answer(String path, String json) throws Exception {
        File file = new File(data, path.replaceFirst("^/", ""));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The last request sent to path, or null. */
    ApiServerStandIn.Request request(String path) {
        ApiServerStandIn.Request last = null;
        for (ApiServerStandIn.Request r : server.getRequests()) {
            if (r.path.endsWith(path)) last = r;
        }
        return last;
    }

    static void signIn(long userId, String phone) throws Exception {
        // UserInfoManager keeps the Application of the first test that used it: start it anew.
        Field manager = UserInfoManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("ymt_user_info", Context.MODE_PRIVATE).edit()
                .putLong("user_id", userId).putString("phone", phone).putString("user_role", "buyer")
                .putInt("user_identity", 2).commit();
    }

    /** The view under root that shows text (a TextView, or the row it sits in when that takes the click). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root.getRootView()) {
                v = (View) v.getParent();
            }
            return v.hasOnClickListeners() ? v : root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The routes handed to the host (logged by the router). */
    static boolean handedToHost(String routeStart) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativePageJumpManager.TAG)) {
            if (item.msg.startsWith("handed to host: " + routeStart)) return true;
        }
        return false;
    }

    /** Runs the main looper until done holds, for at most 2 s. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
