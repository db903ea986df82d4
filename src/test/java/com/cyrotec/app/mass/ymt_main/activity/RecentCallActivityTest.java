/*
 * Loads the recent-call page for signed-in user 42 with the call list from
 * CallRecordActivityTest.CALLS. The test polls layout until the served names show, checks both tab
 * titles, then taps the right title button to open the settings. The server is started inside the
 * test and stopped in stop.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recent calls: the served calls are listed in LatestDialFragment under its two tabs; "设置" opens the call list settings. */
@RunWith(RobolectricTestRunner.class)
public class RecentCallActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void listsCallsAndOpensSettings() throws Exception {
        // The server starts before the answer file is written. The call list is only requested
        // once the activity is built.
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "uc/call/record/relationlistv2.json", CallRecordActivityTest.CALLS);
        PageTestSupport.signIn(42L);
        RecentCallActivity page = Robolectric.buildActivity(RecentCallActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The page is laid out again on each poll, so rows that load asynchronously are measured
        // before the text search.
        assertTrue(PageTestSupport.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return PageTestSupport.shows(root, "李四");
        }));
        assertTrue(PageTestSupport.shows(root, "张三"));
        assertTrue(PageTestSupport.shows(root, "全部") && PageTestSupport.shows(root, "未接电话"));
        page.getRightBtn().performClick();
        // Either outcome passes: the route is logged as handed to the host, or
        // RecentCallSettingActivity is started directly.
        assertTrue(PageTestSupport.handedToHost("open_recent_call_setting")
                || RecentCallSettingActivity.class.getName().equals(
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName()));
    }
}
