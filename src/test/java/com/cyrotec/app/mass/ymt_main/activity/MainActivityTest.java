/*
 * Runs MainActivity against a server that answers from JSON files under a temporary folder, with
 * the "api.host" system property pointing at it for the length of each test. Every test starts the
 * activity through start(), which builds it and drains the main looper so fragment transactions
 * are done before any check. Helpers find the visible fragment in fragment_container, tap a view
 * and drain, or poll a condition. Tests cover tab switching, a hot start, both back-press paths,
 * two home-feed cards served from main_recommend, and the seller dot reacting to the "logout" and
 * "login" local broadcasts.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment;
import com.cyrotec.app.mass.ymt_main.fragment.MyHomePageFragment;
import com.cyrotec.app.mass.ymt_main.fragment.NewMainPageFragmentV3;
import com.cyrotec.app.sdk.chat.main.fragment.MessageDialogsFragment;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The main screen: its tabs, back presses, the login/logout receiver, and a real tap on a card of the home feed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServerStandIn server;
    private File dataDir;

    @Before
    public void startServer() throws Exception {
        dataDir = Files.createTempDirectory("p15-main").toFile();
        server = new ApiServerStandIn(dataDir, 0);
        server.start();
        // Set before any activity is built so the app's requests go to this server; stopServer
        // clears it so later tests do not inherit it.
        System.setProperty("api.host", server.getBaseUrl());
        // UserInfoManager keeps the Application of the first test that used it: start it anew.
        Field manager = UserInfoManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.host");
        server.stop();
    }

    private void serve(String path, String json) throws Exception {
        // A path such as "purchase/purchase_number" becomes purchase/purchase_number.json under
        // dataDir. mkdirs creates the nested folders, and the write replaces any earlier answer
        // for the same path.
        File f = new File(dataDir, path + ".json");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 20 ms sleeps, about two seconds, and drains the main looper
        // each round so posted callbacks run. It returns silently on timeout, so callers assert
        // the condition again afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment shownTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment in fragment_container counts. The method returns null when
            // none is, which the seller-tab check relies on.
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining applies the fragment switch caused by the click before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = start();
        assertTrue(shownTab(activity) instanceof NewMainPageFragmentV3);

        tap(activity, R.id.main_tab_5);
        assertTrue(shownTab(activity) instanceof MyHomePageFragment);
        assertEquals(R.id.main_tab_5, ((RadioGroup) activity.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());

        tap(activity, R.id.main_tab_4);
        assertTrue(shownTab(activity) instanceof MessageDialogsFragment);

        // The seller tab is a weex page of another module: it is checked, and the host is told.
        ShadowLog.clear();
        // Clearing the log just before this tap means only entries produced by it are searched
        // below.
        tap(activity, R.id.main_tab_2);
        assertEquals(R.id.main_tab_2, ((RadioGroup) activity.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        // No fragment in the container is visible while this tab is checked.
        assertNull(shownTab(activity));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginManager")) {
            // Any "PluginManager" log line that names the weex module package is enough.
            logged |= item.msg.contains("com.cyrotec.app.mass.weex");
        }
        assertTrue(logged);

        tap(activity, R.id.fl_main_tab_1);
        assertTrue(shownTab(activity) instanceof NewMainPageFragmentV3);
    }

    @Test
    public void aHotStartShowsTheLoadingPageUntilIdleThenHome() {
        // Marking the app as already started before the build selects the hot-start path.
        YmtMainApp.getAppInstance().setStarted(true);
        MainActivity activity = start();
        MainStubFragment stub = null;
        boolean homeShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainStubFragment) stub = (MainStubFragment) f;
            homeShown |= f instanceof NewMainPageFragmentV3 && f.isVisible();
        }
        assertTrue(stub != null);
        // Because start() drained the looper, the loading gif is already gone and home is visible
        // by the time these checks run.
        assertEquals(View.GONE, stub.getView().findViewById(R.id.loading_gif).getVisibility());
        assertTrue(homeShown);
    }

    @Test
    public void backOnHomeAsksForASecondPress() {
        MainActivity activity = start();
        // The first press only shows the exit toast and keeps the activity; the second press must
        // finish it.
        activity.onBackPressed();
        assertEquals("再按一次退出禾丰集", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnotherTabReturnsHome() {
        MainActivity activity = start();
        tap(activity, R.id.main_tab_5);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof NewMainPageFragmentV3);
        // No toast is shown: on another tab, back returns home instead of asking for a second
        // press.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTapOnAVideoCardOfTheHomeFeedOpensIt() throws Exception {
        // One videoV3 card whose target_url is a ymtpage address; tapping the card must hand that
        // address on to the host.
        serve("supply_search/g/v14/main_recommend", "{\"status\":0,\"result\":[{\"style\":\"videoV3\",\"id\":13,"
                + "\"supply_name\":\"海南火龙果\",\"video\":[{\"pre_url\":\"http://img.example/misc/v3.png\"}],"
                + "\"target_url\":\"ymtpage://com.cyrotec.app.mass/video_detail?id=13\"}]}");
        MainActivity activity = start();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(activity.findViewById(R.id.fragment_container), "海南火龙果")));
        View list = activity.findViewById(R.id.recyclerView);
        // Clearing the log lets the check below see only what follows the tap.
        ShadowLog.clear();

        // PageTestSupport.tap receives the decor view as well as the target view, unlike the plain
        // performClick used elsewhere.
        PageTestSupport.tap(activity.getWindow().getDecorView(), list.findViewById(R.id.tv_sub_title));
        assertTrue(PageTestSupport.handedToHost("video_detail?id=13"));
    }

    @Test
    public void aTopicCardWithABackgroundTakesTheHeightOfItsParts() throws Exception {
        serve("supply_search/g/v14/main_recommend", "{\"status\":0,\"result\":[{\"style\":\"supply_topic\",\"id\":14,"
                + "\"supply_name\":\"当季水果专场\",\"topic_img\":\"http://img.example/misc/bg.png\"}]}");
        MainActivity activity = start();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(activity.findViewById(R.id.fragment_container), "当季水果专场")));
        View card = activity.findViewById(R.id.recyclerView).findViewById(R.id.ll_item);
        // With topic_img present, the card's layout height must come out at 430 pixels, and the
        // background image must be shown.
        assertEquals(430, card.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).findViewById(R.id.iv_bg).getVisibility());
    }

    @Test
    public void logoutHidesTheSellerDot() {
        MainActivity activity = start();
        View sellerDot = activity.findViewById(R.id.tv_not_read_msg_num_main_tab_2);
        // The dot is forced visible first, so the broadcast's effect on it can be observed.
        sellerDot.setVisibility(View.VISIBLE);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("logout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sellerDot.getVisibility());
    }

    @Test
    public void loginFetchesThePurchaseCountForTheSellerDot() throws Exception {
        serve("purchase/purchase_number", "{\"status\":0,\"red_number\":3}");
        MainActivity activity = start();
        // The user id and phone are stored after start but before the broadcast, so the fetch
        // triggered by "login" finds a signed-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("ymt_user_info", Context.MODE_PRIVATE).edit()
                .putLong("user_id", 1001L).putString("phone", "13800138000").commit();
        View sellerDot = activity.findViewById(R.id.tv_not_read_msg_num_main_tab_2);
        assertEquals(View.GONE, sellerDot.getVisibility());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("login"));
        // The served red_number of 3 is what should make the dot appear; the poll gives the fetch
        // time to answer.
        waitFor(() -> sellerDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sellerDot.getVisibility());
    }
}
