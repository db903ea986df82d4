/*
 * Checks the moment detail page against JSON answers written into a temporary folder before the
 * server is started on that folder; tearDown stops the server. setUp serves moment 3001, owned by
 * customer 42, and one comment on it. The first test signs in as 42, opens the page for "3001" and
 * waits for both texts. It then checks the request body, and that tapping follow on one's own
 * moment shows the refusal toast. The second test opens with no extra and expects the page to
 * finish during create.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/** The moment detail: the moment and its comments from the stand-in; following yourself is refused; no id closes it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // customer_id 42 matches the user signed in by the first test, which is what turns the
        // follow tap into a self-follow.
        PageTestSupport.answer(data.getRoot(), "biz-net/v2/moment_detail", "{\"status\":0,\"result\":{\"id\":3001,\"customer_id\":42,"
                + "\"nick_name\":\"张三果园\",\"content\":\"红富士开始采摘了\",\"add_focus\":\"add_focus?customer_id=42\"}}");
        PageTestSupport.answer(data.getRoot(), "biz-net/comment/app_comment_list", "{\"status\":0,\"result\":["
                + "{\"id\":501,\"object_id\":3001,\"content\":\"多少钱一斤\",\"from_customer_id\":1002,\"from_customer_name\":\"李四\"}]}");
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheMomentAndItsComments() throws Exception {
        // The sign-in happens before the activity is built, so the page starts with user 42 signed
        // in.
        PageTestSupport.signIn(42L);
        Intent intent = new Intent().putExtra("dynamic_id", "3001");
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();

        // The answers arrive asynchronously, so the test polls until both the comment and the
        // moment text appear under rl_root.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(page.findViewById(R.id.rl_root), "多少钱一斤")
                && PageTestSupport.shows(page.findViewById(R.id.rl_root), "红富士开始采摘了")));
        assertEquals("张三果园", ((android.widget.TextView) page.findViewById(R.id.user_name)).getText().toString());
        // The id from the "dynamic_id" extra must appear in the request body, showing the page
        // asks for the moment it was given.
        assertTrue(PageTestSupport.request(server, "/biz-net/v2/moment_detail").body.contains("3001"));

        page.findViewById(R.id.tv_follow).performClick();
        assertEquals("不能关注自己！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnIdThePageCloses() {
        // Only create() runs, since the page is expected to finish before it would ever be shown.
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent()).create().get();
        assertTrue(page.isFinishing());
    }
}
