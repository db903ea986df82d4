/*
 * Robolectric tests of PublishActivity against an ApiServerStandIn. setUp writes the geo_radius
 * answer and then starts the server; tearDown stops it. Both tests open the page for product 88
 * from app and find views by exact text through withText. The second test feeds a map result
 * straight into onActivityResult and waits for the resolved place name and the follow-up sublist
 * request. It then publishes and checks the town id in the sent body.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Promoting a product: no publishing before a place is known; a place picked on the map is resolved and published. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        PageTestSupport.answer(data.getRoot(), "jy/location/v2/geo_radius",
                "{\"status\":0,\"data\":[{\"id\":500,\"path_name\":\"山东 烟台 栖霞\",\"lat\":37.3,\"lng\":120.8}]}");
        server = PageTestSupport.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, hidden
     * views included. It returns null when nothing matches, so a caller that clicks the result
     * assumes the text is on screen.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private PublishActivity open() {
        // product_id is passed as the string "88".
        Intent intent = new Intent().putExtra("product_id", "88").putExtra("resource", "app");
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAPlaceNothingIsPublished() throws Exception {
        PublishActivity page = open();
        withText(page.getWindow().getDecorView(), "发布").performClick();
        assertEquals("请先选择位置", ShadowToast.getTextOfLatestToast());
        Thread.sleep(100);
        assertFalse(PageTestSupport.sent(server, "/feige-main/intro/add"));
    }

    @Test
    public void aPlacePickedOnTheMapIsResolvedAndPublished() throws Exception {
        PublishActivity page = open();
        // Calls onActivityResult directly with REQUEST_CODE_MAP and a point next to the answered
        // place, skipping the map page.
        page.onActivityResult(PublishActivity.REQUEST_CODE_MAP, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 37.31).putExtra("longitude", 120.82));
        View root = page.getWindow().getDecorView();
        assertTrue(PageTestSupport.waitFor(() -> withText(root, "山东 烟台 栖霞") != null));
        // Resolving the point is followed by a v3 sublist request, even though this test writes no
        // answer for it.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.sent(server, "/jy/location/v3/sublist")));

        withText(root, "发布").performClick();
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.sent(server, "/feige-main/intro/add")));
        // The id 500 of the only geo_radius entry must appear as town_id in the publish body.
        assertTrue(PageTestSupport.request(server, "/feige-main/intro/add").body.contains("\"town_id\":500"));
    }
}
