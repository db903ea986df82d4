package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(page.findViewById(R.id.rv_publish_guide), "拍视频发供应")));
        assertFalse(page.isFinishing());
    }

    @Test
    public void anErrorAnswerClosesThePage() throws Exception {
        PageTestSupport.answer(data.getRoot(), "supply_mgr/v1/video/video_guide_page", "{\"status\":1,\"msg\":\"busy\"}");
        PublishGuideActivity page = Robolectric.buildActivity(PublishGuideActivity.class).setup().get();
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
    }
}
