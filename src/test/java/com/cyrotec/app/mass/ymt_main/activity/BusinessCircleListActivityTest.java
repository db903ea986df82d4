/*
 * Tests the business-circle feed with PageTestSupport. Each test primes answers in a temporary
 * folder, starts a server on it and signs a user in by customer id. One moment by customer 1005 is
 * served by default, so signing in as 1005 makes it the user's own for deletion. The phone-book
 * test serves a card, follows the button to the app's settings page, then grants contacts access,
 * changes the moment answer and cycles the page to check that it reloads with the phonebook flag.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserFollowCardEntity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The business-circle feed: a signed-in user sees the followed moments and can delete its own; the phone-book card sends a user without contacts access to settings; without a phone it asks for SMS login. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCircleListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The log is cleared so that the sms_login hand-off checked in the signed-out test comes
        // only from that test's page.
        ShadowLog.clear();
        // This default answer is written before the server starts; the later rewrite in the
        // phone-book test relies on answers being read when each request arrives.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/moment_list", "{\"status\":0,\"next\":0,\"title\":\"生意圈\",\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3005\",\"dynamic_id\":\"3005\",\"customer_id\":\"1005\",\"nick_name\":\"孙七\",\"content\":\"收购土豆量大从优\",\"address\":\"陕西大荔\"}]}");
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void signedInUserSeesTheFollowedMoments() throws Exception {
        PageTestSupport.signIn(42L);
        BusinessCircleListActivity page = Robolectric.buildActivity(BusinessCircleListActivity.class).setup().get();
        View list = page.findViewById(R.id.rv_follow_list);
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "收购土豆量大从优")));
        // A signed-in load is expected to request the phone-book card as well as the moment list.
        assertTrue(PageTestSupport.sent(server, "/biz-net/v1/phonebook_card"));
    }

    @Test
    public void deletingOwnMomentSendsTheReviewAndConfirmsIt() throws Exception {
        PageTestSupport.signIn(1005L);
        BusinessCircleListActivity page = Robolectric.buildActivity(BusinessCircleListActivity.class).setup().get();
        View list = page.findViewById(R.id.rv_follow_list);
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "收购土豆量大从优")));

        // Only id is set on the entity; the request body is expected to carry it as the number
        // 3005, not as the string.
        UserFollowCardEntity moment = new UserFollowCardEntity();
        moment.id = "3005";
        // onDelMoment is called directly, skipping the row's own delete control.
        page.onDelMoment(moment);
        assertTrue(PageTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(PageTestSupport.request(server, "/biz-net/v1/moment_review").body.contains("\"moment_id\":3005"));
    }

    @Test
    public void phoneBookCardWithoutContactsSendsToSettingsAndReloadsOnceGranted() throws Exception {
        // This answer replaces the card for this test only; it is written before sign-in and page
        // setup so that the first load gets it.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/phonebook_card", "{\"status\":0,\"result\":{\"title\":\"通讯录好友\",\"button\":\"一键查看\","
                + "\"user_agreement\":{\"title\":\"《用户协议》\"},\"agreement_switch\":1}}");
        PageTestSupport.signIn(42L);
        ActivityController<BusinessCircleListActivity> c = Robolectric.buildActivity(BusinessCircleListActivity.class).setup();
        View list = c.get().findViewById(R.id.rv_follow_list);
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "通讯录好友")));

        // Contacts access has not been granted yet, so the click is expected to open the app
        // details settings rather than load contacts.
        list.findViewById(R.id.btn_phonebook_check).performClick();
        Intent settings = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data uri names this app's own package in the package:<name> form.
        assertEquals("package:" + c.get().getPackageName(), settings.getDataString());

        // A new moment list answer is written before the page returns, so the reload can be told
        // apart from the first load by its content.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/moment_list", "{\"status\":0,\"result\":[{\"style\":\"normal\",\"id\":\"3005\","
                + "\"customer_id\":\"1005\",\"content\":\"土豆已收完\",\"address\":\"陕西大荔\"}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Cycling the controller through pause, stop, restart and resume brings the page back to
        // the foreground, where it is expected to notice the granted permission.
        c.pause().stop().restart().resume();
        // The reload must send phonebook set to 1 in the card request body, which shows that the
        // granted permission was seen.
        assertTrue(PageTestSupport.waitFor(() -> server.getRequests().stream().anyMatch(r ->
                r.path.equals("/biz-net/v1/phonebook_card") && r.body.contains("\"phonebook\":1"))));
        // The reloaded row is bound over the same one: its address shows once.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "土豆已收完")));
        // The exact string, a single leading space then the address, is compared so that any
        // duplicated text fails the check.
        assertEquals(" 陕西大荔", ((TextView) list.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void signedOutUserIsSentToSmsLoginAndNothingLoads() throws Exception {
        // No signIn call is made in this test.
        Robolectric.buildActivity(BusinessCircleListActivity.class).setup();
        assertTrue(PageTestSupport.handedToHost("sms_login"));
        // The short sleep gives any moment list request time to arrive before its absence is
        // asserted; a request sent after this delay would not be caught.
        Thread.sleep(100);
        assertFalse(PageTestSupport.sent(server, "/biz-net/v1/moment_list"));
    }
}
