/*
 * Runs the square search results page against a local API server whose canned answers are files in
 * a temporary folder. Each test opens the page with the same query and a chosen source, waits for
 * the asynchronous load to reach the views, and then inspects both the views and the requests the
 * server recorded. The source decides the endpoint: "square" uses the moments search and "seller"
 * the business growth search. The server is started before every test and stopped after it.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** Square search results: the query is searched and its moments shown; tapping it goes back to the search page. */
@RunWith(RobolectricTestRunner.class)
public class SquareSearchListActivityTest {

    /**
     * The folder is the server's answer store; a new one for each test keeps canned responses from
     * leaking between tests.
     */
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

    /**
     * Every page opened here searches the same query; only the source extra differs.
     */
    private SquareSearchListActivity open(String source) {
        Intent intent = new Intent().putExtra("search_text", "苹果").putExtra("source", source);
        return Robolectric.buildActivity(SquareSearchListActivity.class, intent).setup().get();
    }

    @Test
    public void searchesTheQueryShowsItsMomentsAndReturnsToSearch() throws Exception {
        // The answer is registered before the page opens, because the page sends its search during
        // setup.
        PageTestSupport.answer(data.getRoot(), "biz-net/v2/moments_search", "{\"status\":0,\"next\":0,\"result\":["
                + "{\"style\":\"normal\",\"id\":\"3006\",\"dynamic_id\":\"3006\",\"customer_id\":\"1006\",\"nick_name\":\"周八\",\"content\":\"苹果冷库货出售\"}]}");
        SquareSearchListActivity page = open("square");

        View list = page.findViewById(R.id.rv_follow_list);
        // The request and its rendering happen off the test thread, so waitFor polls until the
        // content appears in the list.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.shows(list, "苹果冷库货出售")));
        assertTrue(PageTestSupport.request(server, "/biz-net/v2/moments_search").body.contains("苹果"));

        // The query field on the results page leads back to the search page and carries the
        // current query with it.
        page.findViewById(R.id.tv_search).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(SquareSearchActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("苹果", back.getStringExtra("search_text"));
    }

    @Test
    public void sellerSourceSearchesBusinessGrowthAndShowsTheEmptyState() throws Exception {
        // No answer is registered for the business growth endpoint; the empty view must still
        // become visible and the request must still have been sent.
        SquareSearchListActivity page = open("seller");
        assertTrue(PageTestSupport.waitFor(() -> page.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE));
        assertTrue(PageTestSupport.sent(server, "/biz-net/v1/business_growth_search"));
    }
}
