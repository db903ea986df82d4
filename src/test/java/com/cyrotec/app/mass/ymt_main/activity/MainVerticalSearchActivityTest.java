/*
 * Checks that the vertical search page requests its static page with the page id from its intent,
 * and shows what the answer holds. Each test calls openShowing with its own JSON. openShowing
 * starts a server on the temporary folder, writes the answer, opens the page for trade type 种植业
 * and page id "5", and polls until the laid-out screen shows the expected text. The server is
 * stopped after each test. The answers cover suggest tabs, hot words, blocks with no title, and a
 * list tab with no description.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Vertical search: the page id is sent for the static page, and the tabs and hot words it serves are shown. */
@RunWith(RobolectricTestRunner.class)
public class MainVerticalSearchActivityTest {

    /**
     * Used by showsTheServedTabs: a search block and one suggest-tab block holding two tabs, ids
     * 11 and 12.
     */
    static final String STATIC = "{\"status\":0,\"data\":{\"nodes\":["
            + "{\"style\":\"vsSearch\",\"actionTarget\":\"common_search\",\"displayDesc\":{\"title\":\"种植业\"}},"
            + "{\"style\":\"vsSuggestTab\",\"nodes\":[{\"id\":11,\"displayDesc\":{\"title\":\"推荐货源\"}},"
            + "{\"id\":12,\"displayDesc\":{\"title\":\"精选视频\"}}]}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServerStandIn server;

    @After
    public void stop() {
        PageTestSupport.stopServer(server);
    }

    @Test
    public void showsTheServedTabs() throws Exception {
        // The wait targets the second tab title; the first is then checked directly.
        View root = openShowing(STATIC, "精选视频");
        assertTrue(PageTestSupport.shows(root, "推荐货源"));
        // The "pageId" extra "5" must be sent as the JSON number 5 in the request body.
        assertTrue(PageTestSupport.request(server, "/crm-app-homepage/vs/page/static").body.contains("\"pageId\":5"));
    }

    @Test
    public void showsTheServedHotWords() throws Exception {
        openShowing("{\"status\":0,\"data\":{\"nodes\":["
                + "{\"style\":\"vsHotWord\",\"nodes\":[{\"actionTarget\":\"supply_hall?keyword=冬枣\",\"displayDesc\":{\"title\":\"冬枣\"}}]}]}}", "冬枣");
    }

    @Test
    public void showsBlocksServedWithoutATitle() throws Exception {
        // The expected text is the price "3.5"; an empty coverImage and blocks with no titles must
        // not stop the page from showing it.
        openShowing("{\"status\":0,\"data\":{\"nodes\":["
                + "{\"style\":\"vsMaterial\",\"nodes\":[{\"displayDesc\":{\"coverImage\":\"\"}}]},"
                + "{\"style\":\"vsCategory\",\"nodes\":[{\"displayDesc\":{\"showPrice\":\"3.5\",\"showPriceUnit\":\"斤\"}}]}]}}", "3.5");
    }

    @Test
    public void showsASupplyListTabServedWithoutADescription() throws Exception {
        // The vsList node carries only guideCate, yet the hot word must still be shown.
        openShowing("{\"status\":0,\"data\":{\"nodes\":["
                + "{\"style\":\"vsHotWord\",\"nodes\":[{\"actionTarget\":\"supply_hall?keyword=冬枣\",\"displayDesc\":{\"title\":\"冬枣\"}}]},"
                + "{\"style\":\"vsList\",\"nodes\":[{\"guideCate\":\"1\"}]}]}}", "冬枣");
    }

    /** Opens the page for 种植业, page 5, with the given static page, and waits until its laid-out screen shows the text. */
    private View openShowing(String staticPage, String text) throws Exception {
        // The server is started inside the helper, so each test gets its own; the @After method
        // stops it.
        server = PageTestSupport.startServer(folder.getRoot());
        PageTestSupport.answer(folder.getRoot(), "crm-app-homepage/vs/page/static", staticPage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainVerticalSearchActivity.class)
                .putExtra("trade_type", "种植业").putExtra("pageId", "5");
        MainVerticalSearchActivity page = Robolectric.buildActivity(MainVerticalSearchActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> {
            // Each poll measures and lays out the whole window at a fixed 1080 by 1920 before
            // searching, so content added since the previous round is laid out too.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return PageTestSupport.shows(root, text);
        }));
        return root;
    }
}
