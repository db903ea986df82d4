/*
 * Robolectric tests that drive the singleton MainPagePopupManager directly, while a visible
 * MainActivity runs against a local ApiServerStandIn. The tests read the popups shown from the
 * manager's own log: each message under its TAG that ends in 弹窗 counts as one popup. Entries are
 * passed as a HashSet, which keeps no order, so the order checked depends on the entries
 * themselves, chiefly popSort. onPopupStateChanged(false) reports the current popup as closed and
 * lets the next one come. Setup enables red packet persistence and marks the manager visible, and
 * teardown hides it.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyrotec.app.application.BaseYMTApp;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupEntry;
import com.cyrotec.app.mass.ymt_main.apiEntity.PopupResult;
import com.cyrotec.app.mass.ymt_main.entity.FocusDialogEntity;
import com.cyrotec.app.mass.ymt_main.mainpopup.persistence.MMKVPopupPersistence;
import com.cyrotec.app.plugin.common.entity.CommonPopupEntity;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindow;
import com.cyrotec.app.plugin.common.ui.popup.PopupCoverWindowManager;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The popup queue of the home page. */
@RunWith(RobolectricTestRunner.class)
public class MainPagePopupManagerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;
    /**
     * getInstance() returns the shared instance, so its state carries across tests; this is why
     * stop() hides it.
     */
    private final MainPagePopupManager manager = MainPagePopupManager.getInstance();

    @Before
    public void startHomePage() throws Exception {
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        // A resumed, visible activity gives popups and cover views a current activity to show in.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Turned on for each test, so a red packet is allowed once. Showing one turns the flag
        // off.
        MMKVPopupPersistence.getInstance().setEnabled(true);
        manager.setVisible(true);
        // Cleared after setup, so shown() sees only the popups of this test.
        ShadowLog.clear();
    }

    @After
    public void stop() {
        manager.hide();
        System.clearProperty("api.host");
        server.stop();
    }

    private static PopupEntry entry(String type, String subType, int sort) {
        PopupEntry e = new PopupEntry();
        e.popupMasterType = type;
        e.popupSubType = subType;
        // popSort sets the priority. In showsOnePopupAtATimeInPriorityOrder the red packet (1)
        // comes before the common popup (2) and the ad (3).
        e.popSort = sort;
        return e;
    }

    private static PopupEntry redPacket() {
        PopupEntry e = entry("BUS_POPUP", "RED_ENVELOPES_POPUP", 1);
        e.popupResult = new PopupResult();
        // A nonzero amount; aRedPacketWithoutAmountLetsTheNextPopupCome sets it to 0.
        e.popupResult.red_packet_amt = 5;
        e.popupResult.red_packet_code = "X";
        return e;
    }

    private static List<String> shown() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainPagePopupManager.TAG)) {
            // Only messages ending in 弹窗 name a popup that was shown; other manager logs are
            // ignored.
            if (item.msg.endsWith("弹窗")) msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void showsOnePopupAtATimeInPriorityOrder() {
        manager.enqueuePopups(new HashSet<>(Arrays.asList(
                entry("AD_POPUP", "", 3), redPacket(), entry("COMMON_POPUP", "", 2))));
        // Only the red packet, sort 1, shows while it stays open.
        assertEquals(Arrays.asList("红包弹窗"), shown());

        // Reporting the red packet closed releases the queue.
        manager.onPopupStateChanged(false);
        // The two left have nothing to show, so each gives way to the next.
        assertEquals(Arrays.asList("红包弹窗", "App通用弹窗", "广告弹窗"), shown());
    }

    @Test
    public void redPacketAlreadyShownIsFilteredOut() {
        manager.enqueuePopups(new HashSet<>(Arrays.asList(redPacket())));
        // The first red packet shows and closes, which turns persistence off, so the second
        // enqueue filters it out and shown() stays at one entry.
        manager.onPopupStateChanged(false);
        manager.enqueuePopups(new HashSet<>(Arrays.asList(redPacket())));

        assertEquals(Arrays.asList("红包弹窗"), shown());
    }

    @Test
    public void aConfirmedFollowDialogLetsTheNextPopupCome() {
        // With sort 0 the follow dialog comes first. It logs no 弹窗 message, so shown() stays empty
        // until it is confirmed.
        PopupEntry follow = entry("BUS_POPUP", "ALL_MAKE_RICH_POPUP", 0);
        follow.popupResult = new PopupResult();
        follow.popupResult.result = new ArrayList<>();
        FocusDialogEntity friend = new FocusDialogEntity();
        friend.customer_id = "5001";
        follow.popupResult.result.add(friend);
        manager.enqueuePopups(new HashSet<>(Arrays.asList(follow, redPacket())));
        assertEquals(Arrays.asList(), shown());

        // Clicking confirm in the follow dialog must release the queue, after which the red packet
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("红包弹窗"), shown());
    }

    @Test
    public void aCommonPopupHandedToTheHostLetsTheNextPopupCome() {
        PopupEntry common = entry("COMMON_POPUP", "", 1);
        common.popupResult = new PopupResult();
        // A bare payload is enough for the common popup to be handed to the host. After an idle,
        // the ad popup follows.
        common.popupResult.pop_payload = new CommonPopupEntity.PopPayloadEntity();
        manager.enqueuePopups(new HashSet<>(Arrays.asList(common, entry("AD_POPUP", "", 2))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("App通用弹窗", "广告弹窗"), shown());
    }

    @Test
    public void aBusinessPopupOfUnknownSubTypeLetsTheNextPopupCome() {
        // A business popup with an unknown subtype and sort 0 logs nothing and gives way, so only
        // the common popup appears.
        manager.enqueuePopups(new HashSet<>(Arrays.asList(
                entry("BUS_POPUP", "NEW_KIND_POPUP", 0), entry("COMMON_POPUP", "", 2))));
        assertEquals(Arrays.asList("App通用弹窗"), shown());
    }

    @Test
    public void aRedPacketWithoutAmountLetsTheNextPopupCome() {
        PopupEntry empty = redPacket();
        // With amount 0 the red packet is still logged but has nothing to show, so the common
        // popup follows it.
        empty.popupResult.red_packet_amt = 0;
        manager.enqueuePopups(new HashSet<>(Arrays.asList(empty, entry("COMMON_POPUP", "", 2))));
        assertEquals(Arrays.asList("红包弹窗", "App通用弹窗"), shown());
    }

    @Test
    public void eachOfTwoUntaggedCoverViewsIsShown() {
        View first = new View(BaseYMTApp.getApp().getCurrentActivity());
        View second = new View(BaseYMTApp.getApp().getCurrentActivity());
        // Two untagged cover views are set on one builder, and enqueuePopups(null) starts showing
        // with no new entries. The first cover must get a parent at once, and the second after
        // showNextCover.
        manager.addCoverPopup(new PopupCoverWindow.CoverBuild().setCoverView(first).setCoverView(second));
        manager.enqueuePopups(null);
        assertNotNull(first.getParent());

        PopupCoverWindowManager.getInstance().showNextCover();
        assertNotNull(second.getParent());
    }
}
