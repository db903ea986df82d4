package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Publishing a moment (v1): text under 5 characters is refused; valid text is posted to moments_add, with a preset topic. */
@RunWith(RobolectricTestRunner.class)
public class PublishMomentsActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Written before the server starts, so the answer already exists when the first request
        // arrives.
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/moments_add", "{\"status\":0}");
        server = PageTestSupport.startServer(data.getRoot());
        // Signs in after startServer. startServer clears the UserInfoManager singleton, so the
        // user is read fresh from the preferences written here.
        PageTestSupport.signIn(42L);
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    private PublishMomentsActivity publish(String text) {
        // A plain intent with no extras, so no preset topic is sent.
        return publish(new Intent(RuntimeEnvironment.getApplication(), PublishMomentsActivity.class), text);
    }

    private PublishMomentsActivity publish(Intent intent, String text) {
        PublishMomentsActivity page = Robolectric.buildActivity(PublishMomentsActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_dynamic_content)).setText(text);
        page.findViewById(R.id.tv_publish_dynamic).performClick();
        return page;
    }

    @Test
    public void textUnderFiveCharactersShowsTheToastAndSendsNothing() throws Exception {
        // Without its surrounding spaces, "  苹果 " is two characters, below the minimum of five.
        publish("  苹果 ");
        assertEquals("动态文字字数不能少于5个字", ShadowToast.getTextOfLatestToast());
        Thread.sleep(100);
        assertFalse(PageTestSupport.sent(server, "/biz-net/v1/moments_add"));
    }

    @Test
    public void validTextIsPostedAndThePageCloses() throws Exception {
        // Without its spaces the text is eight characters, enough to publish. The posted body must
        // contain it, and the success toast follows.
        PublishMomentsActivity page = publish(" 红富士开始采摘了 ");
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
        assertTrue(PageTestSupport.request(server, "/biz-net/v1/moments_add").body.contains("红富士开始采摘了"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPresetTopicIsPostedWithTheMoment() throws Exception {
        PublishMomentsActivity page = publish(new Intent(RuntimeEnvironment.getApplication(), PublishMomentsActivity.class)
                .putExtra("tag_name", "产地直发"), " 红富士开始采摘了 ");
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
        assertTrue(PageTestSupport.request(server, "/biz-net/v1/moments_add").body.contains("产地直发"));
    }
}
