package com.cyrotec.app.mass.ymt_main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts the API server's stand-in with a data folder, lets Robolectric create the Application
 * from the manifest, opens the launcher activity (or the class or route given), runs the steps, and prints the screen
 * after each. Not a test: surefire's includes leave it out. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AppLauncher {

    /** The R classes of the build: they name the ids of package 0x32, which the resources can't. */
    private static final String[] R_CLASSES = {"com.cyrotec.app.mass.ymt_main.R", "com.cyrotec.app.mass.baseStyle.R",
            "com.cyrotec.app.R", "com.cyrotec.app.sdk.chat.main.R"};
    private static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** Pages opened by a page of this module (not by the host), with the page under them and the request. */
    private final Map<Activity, Activity> openedOver = new HashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private int toastsSeen;
    private Dialog lastDialog;
    private Intent permissionAsk;
    private Activity permissionPage;
    private ShadowActivity.PermissionsRequest grantedRequest;
    private BasePluginActionRouter router;
    private int shots;

    private static ApiServerStandIn server;

    /** Before the Application is created: its onCreate already sends requests. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServerStandIn(new File(System.getProperty("data", "src/test/data/app")), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        // plain-http hosts the code names (CrashListActivity.CONFIG_URL) reach it too; 127.*, localhost, https go direct
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.getBaseUrl().replaceFirst(".*:", ""));
        // as the host does for an agent's account: -Dagent
        YmtPluginPrefrences.isAgent = Boolean.getBoolean("agent");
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
            // the host's files (its crash handler's reports in crash/first, second, third): <data>/files/ to getFilesDir()
            Path files = Paths.get(System.getProperty("data", "src/test/data/app"), "files");
            if (Files.isDirectory(files)) {
                try (Stream<Path> all = Files.walk(files)) {
                    for (Path f : (Iterable<Path>) all::iterator) {
                        Path to = app.getFilesDir().toPath().resolve(files.relativize(f).toString());
                        if (Files.isDirectory(f)) Files.createDirectories(to);
                        else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            String user = System.getProperty("signin", "");
            if (user.contains(":")) {
                // what the host stores after its login: -Dsignin=<user id>:<phone>
                app.getSharedPreferences("ymt_user_info", 0).edit()
                        .putLong("user_id", Long.parseLong(user.substring(0, user.indexOf(':'))))
                        .putString("phone", user.substring(user.indexOf(':') + 1)).commit();
            }
            // the host's settings: -Dprefs=<file>:<key>[:type]=<value>;...
            for (String p : System.getProperty("prefs", "").split(";")) {
                int colon = p.indexOf(':');
                int eq = p.indexOf('=');
                if (colon > 0 && eq > colon) {
                    SharedPreferences.Editor e = app.getSharedPreferences(p.substring(0, colon).trim(), 0).edit();
                    Object v = typed(p.substring(colon + 1, eq), p.substring(eq + 1));
                    String k = name(p.substring(colon + 1, eq));
                    if (v instanceof Integer) e.putInt(k, (Integer) v);
                    else if (v instanceof Long) e.putLong(k, (Long) v);
                    else if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
                    else if (v instanceof Number) e.putFloat(k, ((Number) v).floatValue());
                    else e.putString(k, (String) v);
                    e.commit();
                }
            }
            // a phone used by touch: its windows are in touch mode; it plays any sound (ringtones) for a second
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            String target = System.getProperty("activity", "");
            if (target.startsWith("ymtaction://")) {
                // the host hands a router action over its current screen: here the start screen
                open(intentFor("", ""), null, null);
                System.out.println("\n== action " + target);
                action(target, System.getProperty("extras", ""));
                settle();
                print();
            } else {
                open(intentFor(target, System.getProperty("extras", "")), null, null);
            }
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) continue;
                System.out.println("\n== step " + step.trim());
                // a step repeated quickly: <step>*<n>, about 100 ms of the program's time apart
                String one = step.trim().replaceFirst("\\*\\d+$", "");
                int times = one.length() < step.trim().length() ? Integer.parseInt(step.trim().substring(one.length() + 1)) : 1;
                for (int i = 0; i < times; i++) {
                    if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    runStep(one);
                }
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
        return putExtras(intent, extras);
    }

    /** k=v,... or typed k:int=3, k:bool=true; a JSON value may hold commas. */
    private static Intent putExtras(Intent intent, String extras) {
        for (String kv : extras.split(",(?=\\s*[\\w.]+(:\\w+)?=)")) {
            int eq = kv.indexOf('=');
            if (eq > 0) putExtra(intent, kv.substring(0, eq), kv.substring(eq + 1).trim());
        }
        return intent;
    }

    /** A typed key "k:int", "k:long", "k:bool", "k:float", "k:double"; else the value is a String. */
    private static Object typed(String key, String value) {
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1).trim() : "";
        switch (type) {
            case "int": return Integer.parseInt(value.trim());
            case "long": return Long.parseLong(value.trim());
            case "bool": return Boolean.parseBoolean(value.trim());
            case "float": return Float.parseFloat(value.trim());
            case "double": return Double.parseDouble(value.trim());
            default: return value;
        }
    }

    private static String name(String key) {
        return (key.contains(":") ? key.substring(0, key.indexOf(':')) : key).trim();
    }

    private static void putExtra(Intent intent, String key, String value) {
        Object v = typed(key, value);
        String k = name(key);
        if (v instanceof Integer) intent.putExtra(k, (int) (Integer) v);
        else if (v instanceof Long) intent.putExtra(k, (long) (Long) v);
        else if (v instanceof Boolean) intent.putExtra(k, (boolean) (Boolean) v);
        else if (v instanceof Float) intent.putExtra(k, (float) (Float) v);
        else if (v instanceof Double) intent.putExtra(k, (double) (Double) v);
        else intent.putExtra(k, (String) v);
    }

    /** key=value pairs joined by '&amp;' (a broadcast's or a result's extras). */
    private static Intent withQuery(Intent intent, String query) {
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) putExtra(intent, kv.substring(0, eq), kv.substring(eq + 1));
        }
        return intent;
    }

    /**
     * As the host: a router action (ymtaction://&lt;plugin&gt;/&lt;action&gt;?k=v) to the plugin's action router, over
     * the current screen; video_server_business and moment_shared are intents, with the query and extras.
     */
    private void action(String route, String extras) throws Exception {
        Uri uri = Uri.parse(route);
        String name = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        if (router == null && PluginManager.getInstance().getPlugin(uri.getAuthority()) != null) {
            router = (BasePluginActionRouter) Class.forName(uri.getAuthority() + ".PluginActionRouter")
                    .getDeclaredConstructor().newInstance();
            router.onPluginLoaded(PluginManager.getInstance().getPlugin(uri.getAuthority()));
        }
        if (router == null || name.isEmpty()) {
            System.out.println("== nothing of this module answers " + route);
            return;
        }
        ActionReturn ar;
        if (name.equals("video_server_business") || name.equals("moment_shared")) {
            Intent intent = withQuery(new Intent(name), uri.getQuery() == null ? "" : uri.getQuery());
            ar = router.handleIntent(putExtras(intent, extras));
        } else {
            Map<String, String> data = new HashMap<>();
            for (String k : uri.getQueryParameterNames()) data.put(k, uri.getQueryParameter(k));
            ar = router.handleAction(name, data);
        }
        System.out.println("== router: status " + ar.status + (ar.data == null ? "" : " data " + ar.data
                + (ar.data.getExtras() != null ? " extras " + ar.data.getExtras() : "")));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity over, ShadowActivity.IntentForResult request) throws Exception {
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
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // the page under it pauses, and stops once the new one shows, as on Android
        boolean under = over != null && controller(over) != null && stopped.add(over);
        if (under) controller(over).pause();
        if (over != null) openedOver.put(c.get(), over);
        if (request != null) requests.put(c.get(), request);
        // a page that finishes in onCreate is neither started nor resumed; close() then only destroys it
        boolean finished = c.create().get().isFinishing() && stopped.add(c.get());
        if (!finished) c.start().postCreate(null).resume().visible();
        if (under && !finished) controller(over).stop();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        print();
        settle();
        if (current() == c.get()) print();
        else events();
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == a) return c;
        }
        return null;
    }

    /** A page that finished goes as on Android: the result to the page under it, which then resumes. */
    private void close(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        boolean shown = !stopped.remove(a);
        if (shown) c.pause();
        Activity over = openedOver.get(a);
        ShadowActivity.IntentForResult request = requests.get(a);
        boolean forResult = request != null && request.requestCode >= 0;
        Intent data = shadowOf(a).getResultIntent();
        if (over == null || forResult) {
            System.out.println("== result " + shadowOf(a).getResultCode() + " from " + a.getClass().getName()
                    + (forResult ? " for request " + request.requestCode : "")
                    + (data != null && data.getExtras() != null ? " extras " + data.getExtras() : ""));
        }
        if (over != null && !over.isDestroyed()) {
            boolean back = stopped.remove(over);
            if (back) controller(over).restart();
            if (forResult) shadowOf(over).receiveResult(request.intent, shadowOf(a).getResultCode(), data);
            if (back) controller(over).resume();
        }
        if (shown) c.stop();
        c.destroy();
    }

    private Activity current() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    private void runStep(String step) throws Exception {
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        if (kv[0].equals("broadcast")) {
            // as the host's sign-in sends them: a local broadcast, broadcast:<action>[?key=value&...]
            int q = arg.indexOf('?');
            Intent intent = new Intent(q < 0 ? arg : arg.substring(0, q));
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                    .sendBroadcast(q < 0 ? intent : withQuery(intent, arg.substring(q + 1)));
            return;
        }
        Activity a = current();
        if (a == null) {
            System.out.println("no activity open");
            return;
        }
        if (step.equals("back")) {
            // the dialog shown gets it first (cancel when cancelable)
            if (lastDialog != null && lastDialog.isShowing()) lastDialog.onBackPressed();
            else a.onBackPressed();
            return;
        }
        if (step.startsWith("ymtaction://")) {
            action(step, "");
            return;
        }
        if (step.equals("background")) {
            for (int i = opened.size() - 1; i >= 0; i--) {
                Activity p = opened.get(i).get();
                if (!p.isDestroyed() && stopped.add(p)) opened.get(i).pause().stop();
            }
            return;
        }
        if (step.equals("foreground")) {
            if (stopped.remove(a)) controller(a).restart().resume();
            return;
        }
        if (kv[0].equals("result")) {
            // the result of a host's page: result:<requestCode>=<resultCode>[?k=v&...]
            int eq = arg.indexOf('=');
            int q = arg.indexOf('?') < 0 ? arg.length() : arg.indexOf('?');
            Intent data = withQuery(new Intent(), arg.substring(q).replaceFirst("^\\?", ""));
            shadowOf(a).internalCallDispatchActivityResult(null, Integer.parseInt(arg.substring(0, eq).trim()),
                    Integer.parseInt(arg.substring(eq + 1, q).trim()), data);
            return;
        }
        if (kv[0].equals("grant")) {
            grant(a, arg);
            return;
        }
        // a view by its id name, or by the text (or hint) it shows: "<text>"
        String id = arg.startsWith("\"") ? arg.substring(0, arg.indexOf('"', 1) + 1)
                : arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.length() > id.length() ? arg.substring(id.length() + 1) : "";
        // a value in double quotes is taken as is: type:<id>="   "
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
        // item n of a list, gallery or pager: <id>#<n>
        int hash = id.startsWith("\"") ? -1 : id.indexOf('#');
        int item = hash < 0 ? -1 : Integer.parseInt(id.substring(hash + 1).trim());
        if (hash >= 0) id = id.substring(0, hash);
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView()
                : a.getWindow().getDecorView();
        boolean typing = kv[0].equals("type");
        View v = find(root, id, typing);
        if (v == null) v = find(a.getWindow().getDecorView(), id, typing);
        if (v == null) {
            System.out.println("no shown view " + (id.startsWith("\"") ? "showing " : "with id ") + id);
            return;
        }
        if (kv[0].equals("type")) ((EditText) v).setText(value);
        else if (kv[0].equals("scroll") && v instanceof AbsListView) scrollList((AbsListView) v, Integer.parseInt(value.trim()));
        else if (kv[0].equals("scroll") && v instanceof ViewPager) swipe((ViewPager) v, Integer.parseInt(value.trim()));
        else if (kv[0].equals("scroll")) v.scrollBy(0, Integer.parseInt(value.trim()));
        else if (item >= 0) touchItem(v, item, kv[0].equals("longclick"));
        else touch(v, kv[0].equals("longclick"));
    }

    /** By dy up to the list's end; scrollListBy moves a list at most its height less one at a time. */
    private static void scrollList(AbsListView list, int dy) {
        int most = Math.max(1, list.getHeight() - 1);
        for (int step; dy != 0 && list.canScrollList(dy); dy -= step) list.scrollListBy(step = Math.max(-most, Math.min(most, dy)));
    }

    /**
     * A swipe of most of a page turns it a page forward (dy &gt; 0) or back, its listeners called as under a finger;
     * its settling runs frame by frame (draw's computeScroll, which nothing calls here).
     */
    private static void swipe(ViewPager pager, int dy) {
        // a pager whose swipe is switched off takes no finger
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pager.getWidth() / 2f, pager.getHeight() / 2f, 0);
        boolean takes = pager.onTouchEvent(down);
        down.recycle();
        if (!takes || !pager.beginFakeDrag()) return;
        pager.fakeDragBy((dy > 0 ? -0.7f : 0.7f) * pager.getWidth());
        pager.endFakeDrag();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** Item n brought into view (the pager's page n made current), then touched where a finger would. */
    private void touchItem(View v, int n, boolean longClick) {
        View item = null;
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) list.setSelection(n);
            layout(v);
            item = list.getChildAt(n - list.getFirstVisiblePosition());
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(n, false);
            layout(v);
            for (int i = 0; i < ((ViewPager) v).getChildCount(); i++) {
                View page = ((ViewPager) v).getChildAt(i);
                if (page.getLeft() - v.getScrollX() == v.getPaddingLeft()) item = page;
            }
        } else if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
            layout(v);
            item = ((RecyclerView) v).getLayoutManager().findViewByPosition(n);
        }
        if (item == null) {
            System.out.println("no item " + n + " shown in " + v.getClass().getName());
            return;
        }
        // a row of an AdapterView is the list's item click; a page or card its clickable view
        View hit = v instanceof AdapterView ? null : find(item, t -> longClick ? t.isLongClickable() : t.isClickable());
        touch(hit != null ? hit : item, longClick);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * The view itself or its nearest clickable parent, tapped at the view's centre as a finger does; a row of an
     * AdapterView is the list's item click.
     */
    private void touch(View v, boolean longClick) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (longClick ? t.isLongClickable() : t.isClickable()) {
                if (longClick) t.performLongClick();
                else tap(t, v);
                return;
            }
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int position = list.getPositionForView(t);
                if (!longClick) list.performItemClick(t, position, list.getItemIdAtPosition(position));
                else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, t, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
        if (longClick) v.performLongClick();
        else tap(v, v);
    }

    /** Down and up at v's centre through t's dispatchTouchEvent, in the program's time: touch listeners see it. */
    private static void tap(View t, View v) {
        int[] at = new int[2];
        int[] in = new int[2];
        v.getLocationInWindow(at);
        t.getLocationInWindow(in);
        float x = at[0] - in[0] + v.getWidth() / 2f;
        float y = at[1] - in[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            t.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * grant: what the page asked for, and the answer to it; grant:&lt;permission&gt; grants one that nothing asks
     * for (as the user does on the system's settings page).
     */
    private void grant(Activity a, String permission) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (!permission.isEmpty()) {
            String name = permission.contains(".") ? permission : "android.permission." + permission;
            shadowOf(app).grantPermissions(name);
            System.out.println("== granted " + name);
        } else if (permissionAsk != null) {
            String[] names = permissionAsk.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            shadowOf(app).grantPermissions(names);
            System.out.println("== granted " + Arrays.toString(names));
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            Intent ask = permissionAsk;
            permissionAsk = null;
            if (!permissionPage.isDestroyed()) shadowOf(permissionPage).receiveResult(ask, Activity.RESULT_OK, answer);
        } else if (asked != null && asked != grantedRequest) {
            grantedRequest = asked;
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            System.out.println("== granted " + Arrays.toString(asked.requestedPermissions));
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        } else {
            System.out.println("no permission asked");
        }
    }

    /**
     * The shown view of that id name (android:&lt;name&gt; for the platform's), or that shows that "text", else that
     * hint (only boxes when typing), or the first of that class: @&lt;simple name&gt;.
     */
    private View find(View root, String name, boolean typing) {
        if (name.startsWith("@")) return find(root, t -> t.getClass().getSimpleName().equals(name.substring(1)));
        if (name.startsWith("\"")) {
            String text = name.replace("\"", "");
            Predicate<View> kind = t -> typing ? t instanceof EditText : t instanceof TextView;
            View v = find(root, kind.and(t -> text.equals(((TextView) t).getText().toString().trim())));
            return v != null ? v : find(root, kind.and(t -> text.equals(String.valueOf(((TextView) t).getHint()))));
        }
        Application app = RuntimeEnvironment.getApplication();
        Set<Integer> ids = new HashSet<>();
        if (!name.startsWith("android:")) {
            ids.add(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            for (String r : R_CLASSES) {
                try {
                    ids.add(Class.forName(r + "$id").getField(name).getInt(null));
                } catch (ReflectiveOperationException e) {
                    // not in this R class
                }
            }
            ids.remove(0);
        }
        if (ids.isEmpty()) ids.add(app.getResources().getIdentifier(name.replaceFirst("^android:", ""), "id", "android"));
        ids.remove(0);
        return ids.isEmpty() ? null : find(root, t -> ids.contains(t.getId()));
    }

    private View find(View v, Predicate<View> match) {
        if (v.isShown() && match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // a pager keeps its neighbour pages attached: only the page at its scroll position is in view
                View c = g.getChildAt(i);
                int x = g.getScrollX() + g.getPaddingLeft();
                if (g instanceof ViewPager && (c.getLeft() > x || c.getRight() <= x)) continue;
                View found = find(c, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void settle() throws Exception {
        // about four seconds of the program's time (the splash waits three), while requests run on their threads
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (ActivityController<? extends Activity> c : new ArrayList<>(opened)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) close(c);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // the request code it was started with (both lists grow together)
                ShadowActivity.IntentForResult request = opened.isEmpty() ? null
                        : shadowOf(opened.get(0).get()).getNextStartedActivityForResult();
                if (request != null && !request.intent.filterEquals(next)) request = null;
                if (ASK_PERMISSIONS.equals(next.getAction())) {
                    permissionAsk = next;
                    permissionPage = current();
                    System.out.println("== asks for " + Arrays.toString(
                            next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                    continue;
                }
                System.out.println("== started " + next + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())
                        || next.getComponent() == null && RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(new Intent(next).setPackage(pkg), 0) != null) {
                    open(new Intent(next).setPackage(pkg), current(), request);
                }
            }
        }
    }

    private void print() {
        Activity a = current();
        if (a != null) {
            System.out.println("-- screen " + a.getClass().getName());
            dump(a.getWindow().getDecorView(), "  ");
            shoot(a.getWindow().getDecorView(), a.getClass().getSimpleName());
            for (String f : ScreenCheck.faults(a.getWindow().getDecorView())) System.out.println("!! " + f);
        }
        events();
    }

    /** -Dshots=&lt;folder&gt;: a picture of the screen (and of the dialog over it), half size, n-&lt;page&gt;.png. */
    private void shoot(View v, String name) {
        String dir = System.getProperty("shots", "");
        if (dir.isEmpty() || v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(dir, String.format("%02d-%s.png", ++shots, name));
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createScaledBitmap(b, b.getWidth() / 2, b.getHeight() / 2, true).compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("-- picture " + f);
        } catch (java.io.IOException e) {
            System.out.println("-- no picture: " + e);
        }
    }

    /** Toasts, the dialog shown and routes handed to the host, also when no page is open any more. */
    private void events() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toastsSeen < toasts.size()) {
            toastsSeen = toasts.size();
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && current() != null) {
            lastDialog = d;
            System.out.println("-- dialog " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
            shoot(d.getWindow().getDecorView(), d.getClass().getSimpleName());
            for (String f : ScreenCheck.faults(d.getWindow().getDecorView())) System.out.println("!! " + f);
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
            sb.append(" id=").append(idName(v.getId()));
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" invisible");
        // place on the screen and size, in px (the phone is 1080x2220 px, 360x740 dp)
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        sb.append(" @").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** The id's name; android:&lt;name&gt; where the app has an id of the same name; 0x32 ids from the R classes. */
    private String idName(int id) {
        if (id >>> 24 == 0x32) {
            for (String r : R_CLASSES) {
                try {
                    for (Field f : Class.forName(r + "$id").getFields()) {
                        if (f.getInt(null) == id) return f.getName();
                    }
                } catch (ReflectiveOperationException e) {
                    // no ids in this R class
                }
            }
            return "0x" + Integer.toHexString(id);
        }
        Application app = RuntimeEnvironment.getApplication();
        try {
            String name = app.getResources().getResourceEntryName(id);
            boolean platform = "android".equals(app.getResources().getResourcePackageName(id));
            return platform && app.getResources().getIdentifier(name, "id", app.getPackageName()) != 0 ? "android:" + name : name;
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(id);
        }
    }
}
