/*
 * Runs under YmtPluginApp with a SettingsScreens per test, which starts the server, points
 * api.host at it and clears it in stop. Each test signs in user 7 with or without a phone number,
 * then serves appget_verify_status. Its list_one and list_two fill the two item containers, and
 * its ad_post_id decides whether the banner is fetched and shown. Taps are checked through the
 * routes the router logs as handed to the host.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.fancycoverflow.FancyCoverFlow;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seller management centre: it needs a phone number, then shows the two groups of items; a tap on an item opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class SellerManageCenterActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Owns the server and answer folder for one test; stop must run so api.host does not leak into
     * later tests.
     */
    private SettingsScreens screens;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.getRoot());
    }

    @After
    public void stop() {
        screens.stop();
    }

    @Test
    public void withoutAPhoneNumberItAsksForOneAndCloses() throws Exception {
        // An empty phone makes the page finish on create and hand the sms_login route to the host.
        SettingsScreens.signIn(7L, "");
        SellerManageCenterActivity page = Robolectric.buildActivity(SellerManageCenterActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertTrue(SettingsScreens.handedToHost("sms_login"));
    }

    @Test
    public void showsBothGroupsAndHidesTheBannerWithoutAnAdPlace() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        // Two items in list_one, one in list_two, and ad_post_id 0, for which no ad fetch is
        // expected.
        screens.answer("uc/ucenter/userinfo/appget_verify_status.json", "{\"status\":0,\"result\":{\"ad_post_id\":0,"
                + "\"list_one\":[{\"left_text\":\"货品管理\",\"target_url\":\"supply_manage\"},{\"left_text\":\"订单\",\"target_url\":\"order_list\"}],"
                + "\"list_two\":[{\"left_text\":\"推广\",\"right_text\":\"新\",\"target_url\":\"promotion\"}]}}");
        SellerManageCenterActivity page = Robolectric.buildActivity(SellerManageCenterActivity.class).setup().get();
        LinearLayout one = page.findViewById(R.id.ll_manage_container_one);
        // waitFor runs the main looper up to 100 times, 20 ms apart, until both rows of list_one
        // have been added.
        assertTrue(SettingsScreens.waitFor(() -> one.getChildCount() == 2));
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.ll_manage_container_two)).getChildCount());
        // ad_post_id 0 keeps the banner gone.
        assertEquals(View.GONE, page.findViewById(R.id.fcf_banner).getVisibility());
    }

    @Test
    public void aTapOnTheSecondItemOpensItsPage() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        // list_two is left out; only list_one is needed for the tap.
        screens.answer("uc/ucenter/userinfo/appget_verify_status.json", "{\"status\":0,\"result\":{\"ad_post_id\":0,"
                + "\"list_one\":[{\"left_text\":\"货品管理\",\"target_url\":\"supply_manage\"},{\"left_text\":\"订单\",\"target_url\":\"order_list\"}]}}");
        SellerManageCenterActivity page = Robolectric.buildActivity(SellerManageCenterActivity.class).setup().get();
        LinearLayout one = page.findViewById(R.id.ll_manage_container_one);
        assertTrue(SettingsScreens.waitFor(() -> one.getChildCount() == 2));

        // Child 1 is the second served item, whose target is order_list.
        PageTestSupport.tap(page.getWindow().getDecorView(), one.getChildAt(1));

        assertTrue(SettingsScreens.handedToHost("order_list"));
        // handedToHost matches by prefix over every logged route, so this confirms the first row
        // was not routed as well.
        assertFalse(SettingsScreens.handedToHost("supply_manage"));
    }

    @Test
    public void showsTheAdsOfTheServedAdPlaceInTheBanner() throws Exception {
        SettingsScreens.signIn(7L, "13800000000");
        // A non-zero ad place makes the page request fetch.json. The served ad ids 301 and 302 map
        // to ad_materials by their string keys.
        screens.answer("uc/ucenter/userinfo/appget_verify_status.json", "{\"status\":0,\"result\":{\"ad_post_id\":12}}");
        screens.answer("appop/opconf/advert/fetch.json", "{\"status\":0,\"data\":{\"show_ad_ids\":[301,302],\"avai_ads\":[301,302],"
                + "\"ad_materials\":{\"301\":{\"ad_title\":\"水果节\",\"img_url\":\"http://img.example/a.png\"},\"302\":{\"ad_title\":\"直供\",\"img_url\":\"http://img.example/b.png\"}}}}");
        SellerManageCenterActivity page = Robolectric.buildActivity(SellerManageCenterActivity.class).setup().get();
        FancyCoverFlow banner = page.findViewById(R.id.fcf_banner);
        // Waits until the adapter is set and the cover flow has laid out at least one child.
        assertTrue(SettingsScreens.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Item 1 is ad 302, the second of show_ad_ids.
        assertEquals("直供", ((AdMateriel) banner.getAdapter().getItem(1)).ad_title);
    }
}
