/*
 * Starts a server on a temporary folder, serves a two-record call list and opens the call record
 * page as a signed-in user. It then measures and lays out the window by hand until the second
 * record's name shows, and checks the first name, the sent request and the loading dialog.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

/** Call records: the records the server answers are listed (the user has a verified phone), and the spinner is gone. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordActivityTest {

    /**
     * The two records differ in call_status, and the second has empty focus_category and
     * relation_tag lists, so rows both with and without tags get bound.
     */
    static final String CALLS = "{\"status\":0,\"result\":["
            + "{\"client_name\":\"张三\",\"customer_id\":\"1001\",\"location\":\"山东 烟台\",\"call_time\":\"2024-05-01 10:20\",\"call_status\":1,\"type\":\"供应商\",\"focus_category\":[\"苹果\"],\"relation_tag\":[\"老客户\"]},"
            + "{\"client_name\":\"李四\",\"customer_id\":\"1002\",\"location\":\"广西 南宁\",\"call_time\":\"2024-05-02 16:05\",\"call_status\":2,\"type\":\"采购商\",\"focus_category\":[],\"relation_tag\":[]}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void listsTheServedRecords() throws Exception {
        // Here the server starts before the answer is written, so the answer has to be picked up
        // after start-up.
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "uc/call/record/relationlistv2.json", CALLS);
        PageTestSupport.signIn(42L);
        CallRecordActivity page = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> {
            // The window is measured and laid out at 1080 by 1920 on each poll so that the list
            // creates rows for the loaded data; without a layout pass there are no row views to
            // search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return PageTestSupport.shows(root, "李四");
        }));
        // The first name is checked only after the poll has seen the second row.
        assertTrue(PageTestSupport.shows(root, "张三"));
        assertTrue(PageTestSupport.sent(server, "/uc/call/record/relationlistv2.json"));
        // getLatestDialog is expected to return the page's loading dialog, now dismissed; the call
        // would fail if no dialog had been shown at all.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
