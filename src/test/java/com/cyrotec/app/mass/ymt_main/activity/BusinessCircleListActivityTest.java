package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The business-circle feed: a signed-in user sees the followed moments and can delete its own; without a phone it asks for SMS login. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCircleListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        ShadowLog.clear();
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/moment_list", "{\"status\":0,\"next\":0,\"title\":\"生意圈\",\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3005\",\"dynamic_id\":\"3005\",\"customer_id\":\"1005\",\"nick_name\":\"孙七\",\"content\":\"收购土豆量大从优\"}]}");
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
        assertTrue(PageTestSupport.sent(server, "/biz-net/v1/phonebook_card"));
    }

    @Test
    public void deletingOwnMomentSendsTheReviewAndConfirmsIt() throws Exception {
        PageTestSupport.signIn(1005L);
        BusinessCircleListActivity page = Robolectric.buildActivity(BusinessCircleListActivity.class).setup().get();
        View list = page.findViewById(R.id.rv_follow_list);
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "收购土豆量大从优")));

        UserFollowCardEntity moment = new UserFollowCardEntity();
        moment.id = "3005";
        page.onDelMoment(moment);
        assertTrue(PageTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(PageTestSupport.request(server, "/biz-net/v1/moment_review").body.contains("\"moment_id\":3005"));
    }

    @Test
    public void signedOutUserIsSentToSmsLoginAndNothingLoads() throws Exception {
        Robolectric.buildActivity(BusinessCircleListActivity.class).setup();
        assertTrue(PageTestSupport.handedToHost("sms_login"));
        Thread.sleep(100);
        assertFalse(PageTestSupport.sent(server, "/biz-net/v1/moment_list"));
    }
}
