/*
 * Runs API.fetch against local HTTP servers and checks what reaches the callback. A request's
 * fields are posted as a JSON body to the path in its @Post annotation. A parsed answer is
 * delivered on the main thread. HTTP errors go to failedResponse, and non-zero status values still
 * go to completedResponse. Each test points the client at a server by writing the host into the
 * shared preferences, with the host system property cleared for the test and restored afterwards.
 */
package com.cyrotec.app.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.ymt_main.api.FindApi;
import com.cyrotec.stub.ApiServerStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {

    @Post("/biz-net/v1/moment_list")
    public static class PageRequest extends YmtRequest<PageResponse> {
        /**
         * These non-default values are read back from the posted JSON, which shows the serializer
         * includes package-private fields.
         */
        int start = 20;
        String word = "apple";
    }

    public static class PageResponse extends YmtResponse {
        public List<String> result;
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServerStandIn server;
    private String savedHostProperty;

    @Before
    public void startServer() throws Exception {
        // clearProperty returns the previous value, or null when none was set; stopServer restores
        // only a non-null value.
        savedHostProperty = System.clearProperty(API.HOST_PROPERTY);
        server = new ApiServerStandIn(folder.getRoot(), 0);
        server.start();
        setHost(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        if (savedHostProperty != null) {
            System.setProperty(API.HOST_PROPERTY, savedHostProperty);
        }
    }

    @Test
    public void fetchPostsFieldsAsJsonAndHandsTheParsedAnswerToTheMainThread() throws Exception {
        // The answer file mirrors the request path with .json appended: /biz-net/v1/moment_list is
        // served from biz-net/v1/moment_list.json under the folder root.
        writeAnswer("biz-net/v1/moment_list.json", "{\"status\":0,\"result\":[\"a\",\"b\"]}");
        Outcome outcome = fetch(new PageRequest());

        JsonObject body = JsonParser.parseString(server.getRequests().get(0).body).getAsJsonObject();
        assertEquals("/biz-net/v1/moment_list", server.getRequests().get(0).path);
        assertEquals(20, body.get("start").getAsInt());
        assertEquals("apple", body.get("word").getAsString());
        // The callback records its own thread, so this shows the answer was handed to the main
        // thread before the callback ran.
        assertSame(Looper.getMainLooper().getThread(), outcome.thread.get());
        assertEquals(2, ((PageResponse) outcome.response.get()).result.size());
    }

    @Test
    public void httpErrorReachesFailedResponse() throws Exception {
        // Port 0 binds a free loopback port. Every path gets 500 with no body, since a length of
        // -1 means no response body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            setHost("http://127.0.0.1:" + failing.getAddress().getPort());
            Outcome outcome = fetch(new PageRequest());
            // completedResponse is never called for an HTTP error, so response stays null.
            assertEquals(Integer.valueOf(500), outcome.failedStatus.get());
            assertNull(outcome.response.get());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void nonZeroStatusReachesCompletedResponseAsStatusError() throws Exception {
        // The HTTP answer itself succeeds. A non-zero status inside it still reaches
        // completedResponse, marked by isStatusError, and failedResponse is not called.
        writeAnswer("uc/ucenter/index/discover.json", "{\"status\":2994,\"result\":[]}");
        Outcome outcome = fetch(new FindApi.FindItemListRequest());

        FindApi.FindItemListResponse response = (FindApi.FindItemListResponse) outcome.response.get();
        assertTrue(response.isStatusError());
        assertEquals(2994, response.getStatus());
        assertNull(outcome.failedStatus.get());
    }

    @Test
    public void hostSettingChoosesTheServer() throws Exception {
        ApiServerStandIn other = new ApiServerStandIn(folder.newFolder("other"), 0);
        other.start();
        try {
            setHost(other.getBaseUrl());
            fetch(new PageRequest());
            assertEquals(1, other.getRequests().size());
            assertTrue(server.getRequests().isEmpty());
        } finally {
            other.stop();
        }
    }

    /**
     * Written by the callback and read by the polling loop. thread doubles as the done flag,
     * because both callbacks set it.
     */
    private static final class Outcome {
        final AtomicReference<IAPIResponse> response = new AtomicReference<>();
        final AtomicReference<Integer> failedStatus = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
    }

    /** Sends the request and runs the main looper until its callback has run. */
    private static Outcome fetch(IAPIRequest request) throws InterruptedException {
        Outcome outcome = new Outcome();
        API.fetch(request, new APICallback<YmtResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                outcome.thread.set(Thread.currentThread());
                outcome.response.set(response);
            }

            @Override
            public void failedResponse(int statusCode, String message, Header[] headers) {
                outcome.thread.set(Thread.currentThread());
                outcome.failedStatus.set(statusCode);
            }
        }, "test");
        // Polls for up to ten seconds of wall-clock time, because the HTTP exchange runs on real
        // threads. idle() runs the tasks posted to the main looper, which is where the callback is
        // delivered. On timeout the outcome comes back empty and the assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.thread.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    /**
     * commit writes synchronously, so the new host is stored before the next fetch reads it.
     */
    private static void setHost(String host) {
        RuntimeEnvironment.getApplication().getSharedPreferences(API.HOST_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(API.HOST_KEY, host).commit();
    }

    private void writeAnswer(String name, String json) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The answer paths have subfolders, so the parent directories are created first;
        // Files.write replaces any existing file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
