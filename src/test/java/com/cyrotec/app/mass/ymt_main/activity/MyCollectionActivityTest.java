/*
 * Checks the favourites page against two served items and an "unfav" answer. The test waits for
 * both titles, enters edit mode through the right button, and checks that cancelling with nothing
 * selected shows a toast. It then lays out the list, finds the row showing 砂糖橘 and selects it.
 * After cancelling again, it waits for the success toast and an unfav request carrying that item's
 * ps_id, 102.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

/** Favourites: two are listed; cancel with none selected is refused; the selected one is sent to unfav. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void start() throws Exception {
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "feige-main/favorites/my_fav", "{\"status\":0,\"data\":{\"page_items\":["
                + "{\"f_id\":\"7\",\"ps_id\":\"101\",\"title\":\"红富士苹果\",\"price\":\"3.5\",\"unit\":\"斤\"},"
                + "{\"f_id\":\"8\",\"ps_id\":\"102\",\"title\":\"砂糖橘\",\"price\":\"2.8\",\"unit\":\"斤\"}]}}");
        PageTestSupport.answer(folder.getRoot(), "feige-main/favorites/unfav", "{\"status\":0}");
    }

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    private void click(View view) {
        // Before every click the main looper advances one second, so work the page posted with a
        // delay of up to a second has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void listsTwoAndCancelsTheSelectedOne() throws Exception {
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(root, "砂糖橘")));
        assertTrue(PageTestSupport.shows(root, "红富士苹果"));

        click(page.getRightBtn());
        click(page.findViewById(R.id.tv_cancel_collect));
        assertEquals("请先选中货源", ShadowToast.getTextOfLatestToast());

        RecyclerView list = page.findViewById(R.id.collect_list);
        // measure(0, 0) uses unspecified specs, and the layout then gives the list a 1080 by 1920
        // area so it creates the child rows the loop below searches.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View orange = null;
        // The loop keeps the last matching row. orange stays null if no row shows the text, and
        // the click below would then throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PageTestSupport.shows(list.getChildAt(i), "砂糖橘")) orange = list.getChildAt(i);
        }
        click(orange.findViewById(R.id.layout_select));
        click(page.findViewById(R.id.tv_cancel_collect));
        assertTrue(PageTestSupport.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // 102 is the ps_id of 砂糖橘 (f_id 8), so the body must name that ps_id and not the apple's
        // 101.
        assertTrue(PageTestSupport.request(server, "/feige-main/favorites/unfav").body.contains("\"ps_ids\":\"102\""));
    }
}
