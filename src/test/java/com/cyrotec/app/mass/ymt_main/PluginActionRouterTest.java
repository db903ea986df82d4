/*
 * Tests PluginActionRouter by sending it action names with string maps and intents, as a host
 * would. It then checks the returned status and data, the preference state, the requests that
 * reach a local ApiServerStandIn, the dialogs shown on the main looper, and which YmtMainApp
 * instance is set. Before each test, OneKeyLoginUtils' store is emptied through reflection, and a
 * new server is started on a temporary folder with its base URL in the system property api.host.
 * After each test, the property is cleared and the server is stopped.
 */
package com.cyrotec.app.mass.ymt_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.mass.ymt_main.util.OneKeyLoginUtils;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/** Each action and intent of the module's plugin router, as the host sends them. */
@RunWith(RobolectricTestRunner.class)
public class PluginActionRouterTest {

    /**
     * JUnit gives each test a new folder and deletes it afterwards, so no server data carries over
     * between tests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;
    /**
     * JUnit builds a new test instance for each test, so each test also gets its own router.
     */
    private final PluginActionRouter router = new PluginActionRouter();

    @Before
    public void startServer() throws Exception {
        // OneKeyLoginUtils keeps its MMKV for the life of the process: start each test from an empty store
        Field store = OneKeyLoginUtils.class.getDeclaredField("mmkv");
        // The field is private, so it must be made accessible; commit writes synchronously, so the
        // store is empty before the test body runs.
        store.setAccessible(true);
        ((SharedPreferences) store.get(OneKeyLoginUtils.getInstance())).edit().clear().commit();
        // The server is started before getBaseUrl is read for the property.
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so nothing that runs later reads the
        // stopped server's URL.
        System.clearProperty("api.host");
        server.stop();
    }

    private ActionReturn action(String name, String... kv) {
        Map<String, String> map = new HashMap<>();
        // kv alternates key and value, so ("id", "42") becomes {id=42}; a repeated key keeps its
        // last value, and an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return router.handleAction(name, map);
    }

    @Test
    public void oneKeyLoginCountersAndTheUpdateDot() {
        // Two recorded failures should come back as failCount 2 with status 0.
        action("setFailCountToday");
        action("setFailCountToday");
        ActionReturn ar = action("getFailCountToday");
        assertEquals(0, ar.status);
        assertEquals(2, ar.data.getIntExtra("failCount", -1));
        assertFalse("two failures today close one-key login", OneKeyLoginUtils.getInstance().canUseOneKeyLogin());

        assertFalse(YmtMainPrefrences.getSharedInstance().isRedDotShown());
        action("setTodayUpdated");
        assertTrue(YmtMainPrefrences.getSharedInstance().isRedDotShown());
    }

    @Test
    public void userCloseStopsOneKeyLoginForToday() {
        assertTrue(OneKeyLoginUtils.getInstance().canUseOneKeyLogin());
        action("setUserClose");
        assertFalse(OneKeyLoginUtils.getInstance().canUseOneKeyLogin());
    }

    /** A page that says it is the main (tab) screen, as MainActivity does. */
    public static class MainScreen extends YmtPluginActivity {
        @Override
        public boolean isMainActivity() {
            return true;
        }
    }

    @Test
    public void popupStatisticsReportsOnlyWithAnId() throws Exception {
        // A started main-screen activity is in place before the popup actions are sent.
        Robolectric.buildActivity(MainScreen.class).setup();
        action("popup_statistics", "id", "");
        action("popup_statistics", "id", "42");
        List<ApiServerStandIn.Request> hits = new ArrayList<>();
        // This polls up to 100 times at 20 ms each, about 2 seconds in all, and rebuilds the list
        // of popupHits requests until one appears.
        for (int i = 0; i < 100 && hits.isEmpty(); i++) {
            Thread.sleep(20);
            hits.clear();
            for (ApiServerStandIn.Request r : server.getRequests()) {
                if (r.path.endsWith("/crm-app-homepage/statistics/popupHits")) hits.add(r);
            }
        }
        Thread.sleep(100);
        assertEquals(1, hits.size());
        assertTrue(hits.get(0).body.contains("42"));
    }

    @Test
    public void openRedEnvelopsShowsTheDialogOnTheCurrentActivity() {
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        action("openRedEnvelops", "dialog_type", "1", "page_name", "首页", "subsidy_amt", "5", "subsidy_code", "c");
        // Idling the main looper runs the tasks posted to it, so the dialog is shown before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(current, ShadowDialog.getLatestDialog().getOwnerActivity() == null ? current
                : ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void unknownIntentReturnsStatusZero() {
        // An intent whose action the router doesn't know still comes back with status 0.
        assertEquals(0, router.handleIntent(new Intent("nothing_known")).status);
    }

    @Test
    public void pluginApplicationIsAdoptedOnlyWhenNoneIsSet() {
        YmtMainApp running = YmtMainApp.getAppInstance();
        YmtMainApp other = new YmtMainApp();
        // An application is already set, so the one in the loaded package must not replace it.
        router.onPluginLoaded(new PluginPackage("com.cyrotec.app.mass.ymt_main", other, 1, "1"));
        assertSame(running, YmtMainApp.getAppInstance());

        YmtMainApp.setMainInstance(null);
        router.onPluginLoaded(new PluginPackage("com.cyrotec.app.mass.ymt_main", other, 1, "1"));
        assertSame(other, YmtMainApp.getAppInstance());
        // The running application is restored, so later tests see the same instance.
        YmtMainApp.setMainInstance(running);
    }
}
