/*
 * Opens SquareActivity against served feeds. setUp clears the log, writes a one-card hot feed and
 * starts the server before each test; a test may rewrite that answer or add the top-ten feed
 * before building the page. The feed is checked through the RecyclerView's text. Taps go through
 * the decor view, and results are read from started intents, logged host routes or requests the
 * server received.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.ymt_main.R;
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
import org.robolectric.shadows.ShadowLog;

/**
 * The square: the hot feed from the stand-in with the publish tip it asks for, or the top ten when asked for; a
 * signed-out avatar tap goes to the host's login; a tap on the search box opens the square search; a tap on a card's
 * praise-and-comment menu, then on praise, likes the moment.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // handedToHost reads the log, so routes logged by an earlier test must not count here.
        ShadowLog.clear();
        // The default feed holds one normal card, id 3001, used by the search and praise tests.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/square_hot_moments", "{\"status\":0,\"next\":0,\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3001\",\"dynamic_id\":\"3001\",\"customer_id\":\"1001\",\"nick_name\":\"张三果园\",\"content\":\"红富士开始采摘了\"}]}");
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheHotFeedWithItsPublishTipAndSendsSignedOutUsersToLogin() throws Exception {
        // Rewrites the same path with remind_info added, so the publish tip text is served with
        // the same card.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/square_hot_moments", "{\"status\":0,\"next\":0,\"remind_info\":{\"remind_id\":\"77\",\"remind_text\":\"来发动态吧\"},\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3001\",\"dynamic_id\":\"3001\",\"customer_id\":\"1001\",\"nick_name\":\"张三果园\",\"content\":\"红富士开始采摘了\"}]}");
        // No signIn runs in this test, which is why the avatar tap must route to sms_login.
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();

        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(square.getRecyclerView(), "红富士开始采摘了")));
        assertTrue(PageTestSupport.shows(square.findViewById(R.id.root_view), "来发动态吧"));
        assertTrue(PageTestSupport.sent(server, "/biz-net/v1/square_hot_moments"));

        square.findViewById(R.id.iv_avatar).performClick();
        assertTrue(PageTestSupport.handedToHost("sms_login"));
    }

    @Test
    public void todaysTopTenOpensOnItsTab() throws Exception {
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/today_top_moments", "{\"status\":0,\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3003\",\"dynamic_id\":\"3003\",\"customer_id\":\"1003\",\"nick_name\":\"王五\",\"content\":\"冬枣行情走高\"}]}");
        // The content extra selects the second tab, which loads today_top_moments instead of the
        // hot feed.
        Intent intent = new Intent().putExtra("content", "今日十大");
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();

        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(square.getRecyclerView(), "冬枣行情走高")));
        assertEquals(1, ((ViewPager) square.findViewById(R.id.vp_container)).getCurrentItem());
    }

    @Test
    public void aTapOnTheSearchBoxOpensTheSquareSearch() throws Exception {
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        View root = square.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(square.getRecyclerView(), "红富士开始采摘了")));

        PageTestSupport.tap(root, square.findViewById(R.id.rl_search));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null && SquareSearchActivity.class.getName().equals(next.getComponent().getClassName()));
        // The search page is told it was opened from the square.
        assertEquals("square", next.getStringExtra("source"));
    }

    @Test
    public void aTapOnACardsPraiseAndCommentMenuThenOnPraiseLikesTheMoment() throws Exception {
        // Signs in first, unlike the avatar test, so the praise is sent for this user.
        PageTestSupport.signIn(1002L);
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        View root = square.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(square.getRecyclerView(), "红富士开始采摘了")));

        // The first tap opens the card's menu; rl_pop_favor is looked up only after it, when the
        // menu is part of the list's view tree.
        PageTestSupport.tap(root, square.getRecyclerView().findViewById(R.id.rl_show_pop));
        PageTestSupport.tap(root, square.getRecyclerView().findViewById(R.id.rl_pop_favor));

        // Praise is sent asynchronously, so the request is polled for rather than checked at once.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.sent(server, "/biz-net/comment/app_comment_praise")));
    }
}
