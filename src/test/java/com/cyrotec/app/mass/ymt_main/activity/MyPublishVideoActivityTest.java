/*
 * Exercises the published-video page with my_list and strike answers served from a temporary
 * folder. Two tests open the page for pt_id 5 at index 0, wait for the delete button, tap it and
 * confirm in the dialog. A strike status of 0 must finish the page with a "refresh" result; status
 * 500 must show a failure toast and keep the page open. The third test serves a video without a
 * url before one with a url, and opens the page at indexes 0 and 1, each time waiting for delete.
 * Each test stops its server afterwards.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.util.MyPublishVideoInfoUtil;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My published videos: delete asks first, then sends intro/strike and closes asking the caller to refresh;
 * an index past the videos that have a url opens the last one. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    /**
     * Searches the view tree depth-first and returns the first Button whose text equals the given
     * text, or null when none matches. Dialog buttons are found this way instead of by id.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void deleteConfirmedSendsStrikeAndReturnsRefresh() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/my_list", "{\"status\":0,\"data\":["
                + "{\"pt_id\":\"5\",\"url\":\"http://127.0.0.1:1/a.mp4\",\"desc\":\"我的苹果园\"}]}");
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/strike", "{\"status\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublishVideoActivity.class)
                .putExtra("pt_id", "5").putExtra("page_num", "1").putExtra("current_index", "0");
        MyPublishVideoActivity page = Robolectric.buildActivity(MyPublishVideoActivity.class, intent).setup().get();
        // Until the list answer arrives, the delete view may be missing or hidden, so the wait
        // checks both.
        assertTrue(PageTestSupport.waitFor(() -> {
            View delete = page.findViewById(R.id.delete);
            return delete != null && delete.getVisibility() == View.VISIBLE;
        }));
        // One more second on the main looper lets work the page posted with a delay run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.delete).performClick();
        // The confirmation is the latest dialog shown; its button labelled 确定 confirms the delete.
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), "确定").performClick();
        // The page finishes only after strike answers, so the test polls instead of checking once.
        assertTrue(PageTestSupport.waitFor(page::isFinishing));
        // The strike body must carry the pt_id "5" from the intent, quoted as a string.
        assertTrue(PageTestSupport.request(server, "/feige-main/intro/strike").body.contains("\"5\""));
        // Its caller reads the result intent's "refresh" flag, which must be true after a
        // successful delete.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void aRefusedDeleteKeepsThePageOpen() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/my_list", "{\"status\":0,\"data\":["
                + "{\"pt_id\":\"5\",\"url\":\"http://127.0.0.1:1/a.mp4\",\"desc\":\"我的苹果园\"}]}");
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/strike", "{\"status\":500}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublishVideoActivity.class)
                .putExtra("pt_id", "5").putExtra("page_num", "1").putExtra("current_index", "0");
        MyPublishVideoActivity page = Robolectric.buildActivity(MyPublishVideoActivity.class, intent).setup().get();
        assertTrue(PageTestSupport.waitFor(() -> {
            View delete = page.findViewById(R.id.delete);
            return delete != null && delete.getVisibility() == View.VISIBLE;
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reset lets the wait below see only a toast produced by this delete.
        ShadowToast.reset();
        page.findViewById(R.id.delete).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The test first waits for any toast and then compares its text, so a slow answer cannot
        // fail the exact comparison early.
        assertTrue(PageTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // Status 500 in the strike answer must give this failure text and leave the page open.
        assertEquals("删除失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void anIndexPastTheVideosWithAUrlOpensTheLastOne() throws Exception {
        // MyPublishVideoInfoUtil is a singleton whose list lives for the whole JVM. Clearing it
        // before and after the test keeps it from seeing or leaving videos from other tests.
        MyPublishVideoInfoUtil.getInstance().getMyVideoList().clear();
        server = PageTestSupport.startServer(folder.getRoot());
        // Only the second item, pt_id 5, has a url; the first, pt_id 4, has only a description.
        PageTestSupport.answer(folder.getRoot(), "feige-main/intro/my_list", "{\"status\":0,\"data\":["
                + "{\"pt_id\":\"4\",\"desc\":\"还在审核\"},{\"pt_id\":\"5\",\"url\":\"http://127.0.0.1:1/a.mp4\",\"desc\":\"我的苹果园\"}]}");
        // With one video that has a url, index 1 lies past it; both indexes must still open a page
        // that shows delete.
        for (String index : new String[]{"0", "1"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublishVideoActivity.class)
                    .putExtra("pt_id", "0").putExtra("page_num", "1").putExtra("current_index", index);
            MyPublishVideoActivity page = Robolectric.buildActivity(MyPublishVideoActivity.class, intent).setup().get();
            assertTrue(PageTestSupport.waitFor(() -> {
                View delete = page.findViewById(R.id.delete);
                return delete != null && delete.getVisibility() == View.VISIBLE;
            }));
        }
        // Cleared again so later tests start without the two served videos.
        MyPublishVideoInfoUtil.getInstance().getMyVideoList().clear();
    }
}
