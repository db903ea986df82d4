package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.stub.ApiServerStandIn;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The publish guide: the guide cards from the stand-in; an error answer closes the page. */
@RunWith(RobolectricTestRunner.class)
public class PublishGuideActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheGuideCards() throws Exception {
        PageTestSupport.answer(data.getRoot(), "supply_mgr/v1/video/video_guide_page", "{\"status\":0,\"result\":["
                + "{\"title\":\"拍视频发供应\",\"desc\":\"买家更爱看视频\",\"tags\":[{\"is_video\":1,\"tag_name\":\"水果\",\"target_url\":\"\"}]}]}");
        PublishGuideActivity page = Robolectric.buildActivity(PublishGuideActivity.class).setup().get();
        // shows only collects text from visible TextViews, so this waits until the card is bound
        // into the list.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(page.findViewById(R.id.rv_publish_guide), "拍视频发供应")));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aVideoTagKeepsItsWholeNameInThePublishTarget() throws Exception {
        // The ampersand in the tag name checks that the whole name survives being nested as a
        // query value inside another query value.
        PageTestSupport.answer(data.getRoot(), "supply_mgr/v1/video/video_guide_page", "{\"status\":0,\"result\":["
                + "{\"title\":\"拍视频发供应\",\"desc\":\"买家更爱看视频\",\"tags\":[{\"is_video\":1,\"tag_name\":\"瓜果&蔬菜\",\"target_url\":\"\"}]}]}");
        PublishGuideActivity page = Robolectric.buildActivity(PublishGuideActivity.class).setup().get();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(page.findViewById(R.id.rv_publish_guide), "瓜果&蔬菜")));
        // Clicking a tag with is_video 1 and an empty target_url hands a media_pick route to the
        // host.
        SettingsScreens.withText(page.findViewById(R.id.rv_publish_guide), "瓜果&蔬菜").performClick();
        String pick = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativePageJumpManager.TAG)) {
            // Keeps the last matching log line and strips its prefix, leaving only the route.
            if (item.msg.startsWith("handed to host: media_pick?")) pick = item.msg.substring("handed to host: ".length());
        }
        assertNotNull(pick);
        // The route's options parameter is JSON whose target_url is itself a URL. Its default_tag
        // must read back as the whole name, ampersand included.
        String target = JsonParser.parseString(Uri.parse(pick).getQueryParameter("options")).getAsJsonObject().get("target_url").getAsString();
        assertEquals("瓜果&蔬菜", Uri.parse(target).getQueryParameter("default_tag"));
    }

    @Test
    public void anErrorAnswerClosesThePage() throws Exception {
        // Status 1 is an error answer, so the page should finish instead of showing cards.
        PageTestSupport.answer(data.getRoot(), "supply_mgr/v1/video/video_guide_page", "{\"status\":1,\"msg\":\"busy\"}");
        PublishGuideActivity page = Robolectric.buildActivity(PublishGuideActivity.class).setup().get();
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
    }
}
