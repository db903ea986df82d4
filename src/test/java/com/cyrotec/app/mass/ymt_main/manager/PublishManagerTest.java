/*
 * Drives PublishManager.dispatch with "video_server_business" intents against a local API server
 * that is started for each test, then checks the ActionReturn it fills and the requests the server
 * recorded. Before starts the server over the temporary folder and points the api.host system
 * property at its base URL. After clears the property and stops the server, so each test sees only
 * its own requests. A request path is answered from the file of the same relative path plus
 * ".json" under the folder: the first test writes biz-net/v1/moments_add.json and expects the path
 * /biz-net/v1/moments_add.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The "video_server_business" intent: publishing a moment or a market post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class PublishManagerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.host");
        server.stop();
    }

    /**
     * Builds the shared base intent. The content has leading and trailing spaces, and the tests
     * only check that the body contains "fresh apples", so whether it is trimmed is not asserted.
     */
    private static Intent publish(String business) {
        return new Intent("video_server_business").putExtra("business", business)
                .putExtra("content", " fresh apples ").putExtra("video_url", "v.mp4");
    }

    @Test
    public void sharedMomentIsPostedAndReturnsItsShareId() throws Exception {
        // The server answers with status 0 and id 77, and that id must come back in ar.data as the
        // long extra share_id.
        File answer = new File(data.getRoot(), "biz-net/v1/moments_add.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"status\":0,\"id\":77}".getBytes(StandardCharsets.UTF_8));
        ActionReturn ar = new ActionReturn();
        PublishManager.dispatch(publish("new_agriculture").putExtra("isShared", true)
                .putExtra("tags", "{\"name\":\"apple\"}"), ar);

        assertEquals(0, ar.status);
        assertEquals(77L, ar.data.getLongExtra("share_id", -1));
        assertEquals("/biz-net/v1/moments_add", server.getRequests().get(0).path);
        assertTrue(server.getRequests().get(0).body.contains("fresh apples"));
        // The name from the tags JSON must also be stored as the first local topic in
        // YmtMainPrefrences.
        assertEquals("apple", YmtMainPrefrences.getSharedInstance().getLocaTopicLists().get(0).name);
    }

    @Test
    public void withoutNetworkNothingIsSentAndStatusIsMinusFour() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes dispatch stop before any request, and it reports
        // status -4 in that case.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActionReturn ar = new ActionReturn();
        PublishManager.dispatch(publish("new_agriculture"), ar);

        assertEquals(-4, ar.status);
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void marketPostWithoutTagsSendsNothing() {
        ActionReturn ar = new ActionReturn();
        PublishManager.dispatch(publish("market_publish"), ar);

        // With business market_publish and no tags extra, no request is sent; the status is not
        // checked.
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void marketPostWithATemplateAndNoTextSendsOnlyTheHashtag() {
        ActionReturn ar = new ActionReturn();
        // There is no content extra, so the body's content must be exactly "#apple#", built from
        // template_name. The body is also passed as the assertion message so that a failure shows
        // what was sent.
        PublishManager.dispatch(new Intent("video_server_business").putExtra("business", "market_publish")
                .putExtra("video_url", "v.mp4").putExtra("tags", "{\"template_name\":\"apple\"}"), ar);

        assertTrue(server.getRequests().get(0).body, server.getRequests().get(0).body.contains("\"content\":\"#apple#\""));
    }
}
