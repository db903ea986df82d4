/*
 * Robolectric tests of the home tab in MainActivity, run against a local ApiServerStandIn that
 * answers each request path with a JSON file that serve() writes under a per-test directory. The
 * api.host system property points the app at that server for the duration of each test. Answers
 * arrive off the main thread, so checks poll with waitFor, which idles the main looper between
 * sleeps, and shows() searches the visible view tree for text. The server records every request,
 * so a test can assert that a path was never asked for. Tests cover feed cards and their
 * rebinding, sub-tabs, header icons from the page struct, the hover ball, drag scrolling, the
 * login prompt, and dialogs from the dynamic page's popupList.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.UpdateConfigDataManager;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.dialog.NotifyOrderDialog;
import com.cyrotec.app.mass.ymt_main.dialog.RedEnvelopesDialog;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.mainpopup.persistence.MMKVPopupPersistence;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The home tab: the served list, and the popups of the dynamic page. */
@RunWith(RobolectricTestRunner.class)
public class NewMainPageFragmentV3Test {

    /**
     * A minimal static struct with one topline node. startWithDynamicPage serves it together with
     * the dynamic answer.
     */
    private static final String STATIC = "{\"status\":0,\"data\":{\"id\":101,\"nodes\":["
            + "{\"id\":2,\"style\":\"topline\",\"displayDesc\":{\"recommendBlock\":\"icon_block\"}}]}}";

    private ApiServerStandIn server;
    private File dataDir;

    @Before
    public void startServer() throws Exception {
        // A fresh directory per test, so answers written by one test are never served in another.
        dataDir = Files.createTempDirectory("p15-home").toFile();
        server = new ApiServerStandIn(dataDir, 0);
        server.start();
        // Read from the server after it starts, so the property carries its actual address.
        // stopServer clears it so later tests do not inherit it.
        System.setProperty("api.host", server.getBaseUrl());
        // The popup manager is a shared singleton. Hiding it first keeps a popup left by an
        // earlier test out of this one.
        MainPagePopupManager.getInstance().hide();
    }

    @After
    public void stopServer() {
        System.clearProperty("api.host");
        server.stop();
    }

    private void serve(String path, String json) throws Exception {
        // A request path maps to path + ".json" under dataDir; for example
        // "crm-app-homepage/page/static" becomes dataDir/crm-app-homepage/page/static.json.
        File f = new File(dataDir, path + ".json");
        // Missing parent folders are created first, since the paths are nested.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with a 20 ms sleep, about 2 s in all, and idles the main looper
        // each round so posted UI work runs. It returns silently on timeout, so callers assert
        // afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shows(View view, String text) {
        // A TextView counts only if isShown(), meaning it and every ancestor are visible. Stale
        // hidden views therefore do not match, and contains() lets a partial text such as a unit
        // match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Searches depth-first through the children; the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private boolean requested(String path) {
        // Recorded paths start with a slash, unlike the paths given to serve(), so callers pass
        // "/..." here.
        for (ApiServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    /** Opens the home page with this recommend answer; returns the feed's container. */
    private View feed(String recommend) throws Exception {
        // Written before the activity is built, so the first feed request already finds its
        // answer.
        serve("supply_search/g/v14/main_recommend", recommend);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.fragment_container);
    }

    /** A struct version is stored, as after the app's first visit, so the home page asks for its dynamic part. */
    private MainActivity startWithDynamicPage(String popupList) throws Exception {
        serve("crm-app-homepage/page/static", STATIC);
        serve("crm-app-homepage/page/dynamic", "{\"status\":0,\"data\":{},\"popupList\":" + popupList + "}");
        // Committed synchronously before setup, so the activity sees the stored version as soon as
        // it creates.
        UpdateConfigDataManager.getInstance().getSharedPreferences().edit()
                .putString(MainPageManager.buyerMainPageStructCrmVersionKey, "12-1.0").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First waits for the dynamic request, then for any dialog. If no dialog appears in time,
        // the caller sees a null latest dialog, which aRedPacketAlreadyShownIsNotShownAgain relies
        // on.
        waitFor(() -> requested("/crm-app-homepage/page/dynamic"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    @Test
    public void showsTheItemsTheServerSends() throws Exception {
        View root = feed("{\"status\":0,\"result\":["
                + "{\"id\":1,\"supply_id\":50001,\"supply_name\":\"陕西红富士苹果\",\"price\":\"3.20\",\"price_unit\":1},"
                + "{\"id\":2,\"supply_id\":50002,\"supply_name\":\"山东大白菜\",\"price\":\"0.80\",\"price_unit\":1}]}");
        // Waits for the last item's name, then checks both items.
        waitFor(() -> shows(root, "山东大白菜"));
        assertTrue(shows(root, "陕西红富士苹果"));
        assertTrue(shows(root, "山东大白菜"));
    }

    @Test
    public void aVideoItemWithoutAReasonColourShowsItsReason() throws Exception {
        // The reason colour is an empty string; the card must still show the reason text 热门.
        View root = feed("{\"status\":0,\"result\":[{\"id\":1,\"style\":\"video\","
                + "\"supply_name\":\"红富士采摘\",\"rec_reason\":\"热门\",\"rec_reason_color\":\"\","
                + "\"video\":[{\"pre_url\":\"http://img.example/misc/pre.png\"}]}]}");
        waitFor(() -> shows(root, "红富士采摘"));
        assertTrue(shows(root, "红富士采摘"));
        assertTrue(shows(root, "热门"));
    }

    @Test
    public void subTabsShowTheirNames() throws Exception {
        // The tags array gives the sub-tab names. The tabs view belongs to the activity, not to
        // the feed container, so feed() is not used here.
        serve("supply_search/g/v14/main_recommend", "{\"status\":0,\"refresh_text\":\"为您推荐了1条好货\","
                + "\"tags\":[{\"tag\":0,\"type\":\"mainrec\",\"name\":\"推荐\"},{\"tag\":1,\"type\":\"supply\",\"name\":\"现货\"}],"
                + "\"result\":[{\"id\":1,\"supply_id\":50001,\"supply_name\":\"陕西红富士苹果\",\"price\":\"3.20\",\"price_unit\":1}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.tabs);
        waitFor(() -> shows(tabs, "现货"));
        assertTrue(shows(tabs, "推荐"));
        assertTrue(shows(tabs, "现货"));
    }

    @Test
    public void aSavedStructIsShownWithoutAskingAgain() throws Exception {
        // Clears the cached YmtMainPrefrences instance by reflection before saving, so both the
        // save and the activity use a freshly opened store.
        java.lang.reflect.Field store = com.cyrotec.app.mass.ymt_main.YmtMainPrefrences.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null); // a new process: the store opens on this Application
        // The struct is only saved locally. No static answer is served, and the last assertion
        // checks that the static path was never requested.
        MainPageManager.getInstance().saveMainPageStruct(new com.google.gson.Gson().fromJson("{\"id\":101,\"nodes\":["
                + "{\"id\":11,\"style\":\"homePageIcon1\",\"nodes\":[{\"id\":110,\"nodes\":["
                + "{\"id\":111,\"displayDesc\":{\"title\":\"找货源\"}}]}]}]}",
                com.cyrotec.app.plugin.common.entity.MainPageStructEntity.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.ll_header_view);
        waitFor(() -> shows(header, "找货源"));
        assertTrue(shows(header, "找货源"));
        assertFalse(requested("/crm-app-homepage/page/static"));
    }

    @Test
    public void anIconNodeShowsItsIcons() throws Exception {
        // Two icons under one homePageIcon1 node. The wait is for the second title, and then both
        // are checked.
        serve("crm-app-homepage/page/static", "{\"status\":0,\"data\":{\"id\":101,\"nodes\":[{\"id\":11,\"style\":\"homePageIcon1\","
                + "\"nodes\":[{\"id\":110,\"nodes\":[{\"id\":111,\"displayDesc\":{\"title\":\"找货源\"}},"
                + "{\"id\":112,\"displayDesc\":{\"title\":\"行情\"}}]}]}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.ll_header_view);
        waitFor(() -> shows(header, "行情"));
        assertTrue(shows(header, "找货源"));
        assertTrue(shows(header, "行情"));
    }

    @Test
    public void aSlowDragMovesTheHeaderWithTheFinger() throws Exception {
        serve("crm-app-homepage/page/static", "{\"status\":0,\"data\":{\"id\":101,\"nodes\":[{\"id\":11,\"style\":\"homePageIcon1\","
                + "\"nodes\":[{\"id\":110,\"nodes\":[{\"id\":111,\"displayDesc\":{\"title\":\"找货源\"}}]}]}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.ll_header_view), "找货源"));
        View pager = activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.scrollableLayout);
        // Every event uses the same timestamp; only y changes between them.
        long t = android.os.SystemClock.uptimeMillis();
        float y = 600;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        // Moving by the touch slop plus 1 px makes the first move count as a drag, so the layout
        // has already scrolled (start > 0).
        y -= android.view.ViewConfiguration.get(activity).getScaledTouchSlop() + 1;
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        int start = pager.getScrollY();
        assertTrue(start > 0);
        for (int i = 0; i < 20; i++) { // 0.4 px a move: 8 px in all
            y -= 0.4f;
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // At least 7 px allows for rounding. If each 0.4 px move were truncated on its own, each
        // would add 0 and the check would fail.
        assertTrue(pager.getScrollY() - start >= 7);
    }

    @Test
    public void scrollingTheListAsksASignedOutUserToLogIn() throws Exception {
        StringBuilder items = new StringBuilder();
        // Builds twelve items named 苹果1 to 苹果12, with a comma before every item except the first.
        for (int i = 1; i <= 12; i++) {
            items.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"supply_id\":").append(50000 + i)
                    .append(",\"supply_name\":\"苹果").append(i).append("\",\"price\":\"3.20\",\"price_unit\":1}");
        }
        View root = feed("{\"status\":0,\"result\":[" + items + "]}");
        waitFor(() -> shows(root, "苹果1"));
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(com.cyrotec.app.mass.ymt_main.R.id.recyclerView);
        // The log is cleared before the scroll, so only messages caused by the scroll count. The
        // test is signed-out, and a router message naming sms_login_dialog is the evidence of the
        // login prompt.
        ShadowLog.clear();
        list.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idle();
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginRouter")) {
            asked |= item.msg.contains("sms_login_dialog");
        }
        assertTrue(asked);
    }

    /** Shows a priced card, a card priced in a unit the app doesn't know and an image-only card; returns the first card's holder. */
    private androidx.recyclerview.widget.RecyclerView.ViewHolder firstCardOfThreeKinds() throws Exception {
        // price_unit 99 is the unit the app does not know, and item 3 is an img card with a
        // picture and no name.
        View root = feed("{\"status\":0,\"result\":["
                + "{\"id\":1,\"supply_id\":50001,\"supply_name\":\"陕西红富士苹果\",\"price\":\"3.20\",\"price_unit\":1},"
                + "{\"id\":2,\"supply_id\":50002,\"supply_name\":\"山东大白菜\",\"price\":\"0.80\",\"price_unit\":99},"
                + "{\"id\":3,\"supply_id\":50003,\"style\":\"img\",\"supply_img\":\"http://img.example/misc/ad.png\"}]}");
        waitFor(() -> shows(root, "陕西红富士苹果"));
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(com.cyrotec.app.mass.ymt_main.R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "陕西红富士苹果")) return list.getChildViewHolder(list.getChildAt(i));
        }
        throw new AssertionError("the first card is not shown");
    }

    @Test
    public void aCardReusedForAPriceInAnUnknownUnitShowsNoOldUnit() throws Exception {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = firstCardOfThreeKinds();
        // After the first bind, the card shows the known unit text /斤.
        assertTrue(shows(holder.itemView, "/斤"));
        ((androidx.recyclerview.widget.RecyclerView.Adapter) holder.getBindingAdapter()).onBindViewHolder(holder, holder.getBindingAdapterPosition() + 1); // as the list reuses it
        // Rebinding the same holder to the next position must show item 2's price and clear the
        // unit left from item 1.
        assertTrue(shows(holder.itemView, "0.80"));
        assertFalse(shows(holder.itemView, "/斤"));
    }

    @Test
    public void aCardReusedForAnImageOnlyCardShowsNoOldName() throws Exception {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = firstCardOfThreeKinds();
        ((androidx.recyclerview.widget.RecyclerView.Adapter) holder.getBindingAdapter()).onBindViewHolder(holder, holder.getBindingAdapterPosition() + 2); // as the list reuses it
        // Binding position + 2, the image-only card, must clear the name set by the first bind.
        assertFalse(shows(holder.itemView, "陕西红富士苹果"));
    }

    @Test
    public void aTipCardReusedForAnItemWithoutTipsShowsNoOldTips() throws Exception {
        // Item 1 has one tip and item 2 has none; binding item 2 into item 1's holder must clear
        // the old tip.
        View root = feed("{\"status\":0,\"result\":["
                + "{\"id\":1,\"style\":\"search_tip\",\"title\":\"大家都在搜\","
                + "\"search_tips\":[{\"text\":\"红富士\",\"target_url\":\"supply_hall?keyword=红富士\"}]},"
                + "{\"id\":2,\"style\":\"search_tip\",\"title\":\"热门搜索\"}]}");
        waitFor(() -> shows(root, "红富士"));
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(com.cyrotec.app.mass.ymt_main.R.id.recyclerView);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only item 1's card contains 红富士, so the loop ends with its holder.
            if (shows(list.getChildAt(i), "红富士")) holder = list.getChildViewHolder(list.getChildAt(i));
        }
        ((androidx.recyclerview.widget.RecyclerView.Adapter) holder.getBindingAdapter()).onBindViewHolder(holder, holder.getBindingAdapterPosition() + 1); // as the list reuses it
        // The holder now shows item 2's title, and the tip from item 1 must be gone.
        assertTrue(shows(holder.itemView, "热门搜索"));
        assertFalse(shows(holder.itemView, "红富士"));
    }

    @Test
    public void theHoverBallOpensItsTarget() throws Exception {
        // The node's actionTarget is the URL that the click must hand to the router.
        serve("crm-app-homepage/page/static", "{\"status\":0,\"data\":{\"id\":101,\"nodes\":["
                + "{\"id\":3,\"style\":\"homePageHoverBall\",\"actionTarget\":\"ymtpage://com.cyrotec.app.mass/weex?page_name=lottery\","
                + "\"displayDesc\":{\"bgImage\":\"http://img.example/misc/bg.png\",\"coverImage\":\"http://img.example/misc/cover.png\"}}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ball = activity.findViewById(com.cyrotec.app.mass.ymt_main.R.id.iv_suspension_image);
        // Waits for the ball to become visible, since the struct that fills it arrives
        // asynchronously.
        waitFor(() -> ball.getVisibility() == View.VISIBLE);
        ShadowLog.clear();
        // With the log cleared just before, a PluginRouter message containing the lottery target
        // shows that the click routed it.
        ball.performClick();
        boolean handed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginRouter")) {
            handed |= item.msg.contains("weex?page_name=lottery");
        }
        assertTrue(handed);
    }

    @Test
    public void showsAPopupOfTheDynamicPage() throws Exception {
        // An unpaid-order popup of the dynamic page must appear as a showing NotifyOrderDialog.
        startWithDynamicPage("[{\"popupMasterType\":\"BUS_POPUP\",\"popupSubType\":\"UNPAID_ORDER_POPUP\",\"popSort\":1,"
                + "\"popupResult\":{\"list\":[{\"order_id\":\"70012345\",\"close_time\":1999999999,"
                + "\"page_path\":\"ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail\"}]}}]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotifyOrderDialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * One red packet entry with a nonzero amount, shared by the two tests below.
     */
    private static final String RED_PACKET = "[{\"popupMasterType\":\"BUS_POPUP\",\"popupSubType\":\"RED_ENVELOPES_POPUP\","
            + "\"popSort\":1,\"popupResult\":{\"red_packet_amt\":5,\"red_packet_code\":\"RP1\"}}]";

    @Test
    public void aRedPacketShowsOnce() throws Exception {
        // The persistence flag starts on. After the red packet dialog shows, it must be off, which
        // is what stops the packet from showing again.
        MMKVPopupPersistence.getInstance().setEnabled(true);
        startWithDynamicPage(RED_PACKET);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedEnvelopesDialog);
        assertFalse(MMKVPopupPersistence.getInstance().isEnabled());
    }

    @Test
    public void aRedPacketAlreadyShownIsNotShownAgain() throws Exception {
        // With the flag already off, the same answer must produce no dialog; the dialog wait in
        // startWithDynamicPage simply runs out.
        MMKVPopupPersistence.getInstance().setEnabled(false);
        startWithDynamicPage(RED_PACKET);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
