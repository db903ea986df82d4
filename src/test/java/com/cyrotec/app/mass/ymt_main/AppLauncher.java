package com.cyrotec.app.mass.ymt_main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts the API server's stand-in with a data folder, lets Robolectric create the Application
 * from the manifest, opens the launcher activity (or the class or route given), runs the steps, and prints the screen
 * after each. Not a test: surefire's includes leave it out. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private int toastsSeen;
    private Dialog lastDialog;

    private static ApiServerStandIn server;

    /** Before the Application is created: its onCreate already sends requests. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServerStandIn(new File(System.getProperty("data", "src/test/data/app")), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== application " + app.getClass().getName());
            String user = System.getProperty("signin", "");
            if (user.contains(":")) {
                // what the host stores after its login: -Dsignin=<user id>:<phone>
                app.getSharedPreferences("ymt_user_info", 0).edit()
                        .putLong("user_id", Long.parseLong(user.substring(0, user.indexOf(':'))))
                        .putString("phone", user.substring(user.indexOf(':') + 1)).commit();
            }
            String target = System.getProperty("activity", "");
            open(intentFor(target, System.getProperty("extras", "")));
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) continue;
                System.out.println("\n== step " + step.trim());
                runStep(step.trim());
                settle();
                print();
            }
        }
    }

    private Intent intentFor(String target, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (target.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (target.contains("://") || !target.contains(".") || target.contains("?")) {
            String route = target.contains("://") ? target : "ymtpage://com.cyrotec.app.mass/" + target;
            try {
                // as the module's router delivers it, the query as extras
                intent = NativePageJumpManager.getInstance().getTargetIntent(app, route);
            } catch (NativePageJumpManager.NullReturnException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route)).setPackage(app.getPackageName());
            }
        } else {
            String cls = target.startsWith(".") ? app.getPackageName() + target : target;
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
        }
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) {
                System.out.println("== nothing of this module answers " + intent);
                return;
            }
            intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("\n== open " + cls.getName() + " " + intent);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        print();
        settle();
        if (current() == c.get()) print();
    }

    private Activity current() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    private void runStep(String step) {
        Activity a = current();
        if (a == null) {
            System.out.println("no activity open");
            return;
        }
        if (step.equals("back")) {
            a.onBackPressed();
            return;
        }
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        String id = kv[0].equals("type") ? arg.substring(0, arg.indexOf('=')) : arg;
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView()
                : a.getWindow().getDecorView();
        View v = find(root, id);
        if (v == null) v = find(a.getWindow().getDecorView(), id);
        if (v == null) {
            System.out.println("no view with id " + id);
            return;
        }
        if (kv[0].equals("type")) ((EditText) v).setText(arg.substring(arg.indexOf('=') + 1));
        else v.performClick();
    }

    private View find(View root, String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        return id == 0 ? null : root.findViewById(id);
    }

    private void settle() throws Exception {
        // about four seconds of the program's time (the splash waits three), while requests run on their threads
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("== started " + next + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())
                        || next.getComponent() == null && RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(new Intent(next).setPackage(pkg), 0) != null) {
                    open(new Intent(next).setPackage(pkg));
                }
            }
        }
    }

    private void print() {
        Activity a = current();
        if (a != null) {
            System.out.println("-- screen " + a.getClass().getName());
            dump(a.getWindow().getDecorView(), "  ");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toastsSeen < toasts.size()) {
            toastsSeen = toasts.size();
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            lastDialog = d;
            System.out.println("-- dialog " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("PluginRouter".equals(item.tag)) System.out.println("-- route " + item.msg);
        }
        ShadowLog.clear();
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = "";
            }
            sb.append(" id=").append(name.isEmpty() ? "0x" + Integer.toHexString(v.getId()) : name);
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" invisible");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
