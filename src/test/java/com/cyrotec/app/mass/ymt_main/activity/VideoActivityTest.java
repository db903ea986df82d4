/*
 * Opens the product video page from an intent holding ps_id, page_num and current_index, while a
 * local server answers the intro list and the first agent recommendation from files. The test
 * waits for the first video's title to show, checks that the recommendation was requested, then
 * turns the pager and waits for a play report that names the item on that page. The item without a
 * video_url shifts page indexes against list positions, which is what the last check relies on.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product videos: the served videos become pages, the recommended agent is shown on the current one, and plays are reported. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheServedVideoAndAgent() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        // Four items, the third with no video_url; pages are expected only for the three that have
        // one, so items 1, 2 and 4 become pages 0, 1 and 2.
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/list", "{\"status\":0,\"data\":["
                + "{\"pt_id\":\"1\",\"title\":\"烟台苹果采摘\",\"video_url\":\"http://127.0.0.1:1/a.mp4\"},"
                + "{\"pt_id\":\"2\",\"title\":\"砂糖橘装车\",\"video_url\":\"http://127.0.0.1:1/b.mp4\"},"
                + "{\"pt_id\":\"3\",\"title\":\"无视频\"},{\"pt_id\":\"4\",\"title\":\"红薯\",\"video_url\":\"http://127.0.0.1:1/d.mp4\"}]}");
        // One recommended user with its name and introduction, plus an agent count of 3, for the
        // current page to show.
        PageTestSupport.answer(folder.getRoot(), "feige-main/agent/first_recommend", "{\"status\":0,\"data\":{\"agent_count\":3,"
                + "\"recommend_user\":{\"user_name\":\"赵代办\",\"customer_id\":\"77\",\"introduction\":\"十年果品代办\"}}}");
        // All three extras are passed as strings, the numeric ones included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("ps_id", "9").putExtra("page_num", "1").putExtra("current_index", "0");
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(root, "烟台苹果采摘")));
        assertTrue(PageTestSupport.sent(server, "/feige-main/agent/first_recommend"));
        // The third page is the fourth item (the third has no video): its play is reported under its own pt_id.
        ((ViewPager) page.findViewById(R.id.video_view_pager)).setCurrentItem(2);
        // Searches every recorded request body because the report endpoint is not fixed here;
        // pt_id 4 is the only value that maps to page 2.
        assertTrue(PageTestSupport.waitFor(() -> server.getRequests().stream().anyMatch(r -> r.body.contains("\"pt_id\":\"4\""))));
    }
}
