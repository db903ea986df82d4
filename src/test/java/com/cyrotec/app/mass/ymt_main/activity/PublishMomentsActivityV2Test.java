/*
 * Drives PublishMomentsActivityV2 under Robolectric against an ApiServerStandIn whose answers are
 * written under a temporary folder. Before each test, setUp writes the video upload and
 * moments_add answers, starts the server and signs in user 42; tearDown stops the server. The
 * short-text and valid-post tests share publish, which builds the page with a small video file,
 * fills the text and taps publish. The topic and back tests build the page without extras.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Publishing a moment (v2): the served topics are offered; leaving with text asks first; short text is refused; a valid
 * post is queued, its video uploaded, then sent to moments_add.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishMomentsActivityV2Test {

    /**
     * Each test gets a fresh root, which holds both the server's answers and the clip file and is
     * deleted after the test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Both answers are written before the server starts, and both carry status 0, so the
        // upload and the post succeed.
        PageTestSupport.answer(data.getRoot(), "media/video/upload", "{\"status\":0,\"video_url\":\"http://video.example/v1.mp4\",\"thumb_url\":\"\"}");
        PageTestSupport.answer(data.getRoot(), "biz-net/v1/moments_add", "{\"status\":0,\"id\":9}");
        server = PageTestSupport.startServer(data.getRoot());
        PageTestSupport.signIn(42L);
    }

    @After
    public void tearDown() {
        PageTestSupport.stopServer(server);
    }

    /**
     * TemporaryFolder.newFile throws if clip.mp4 already exists, so a test can call this at most
     * once.
     */
    private PublishMomentsActivityV2 publish(String text) throws Exception {
        File video = data.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent().putExtra("video_url", video.getPath()).putExtra("source", "new_agriculture");
        // setup() takes the activity through create, start and resume, so the views exist before
        // the text is typed.
        PublishMomentsActivityV2 page = Robolectric.buildActivity(PublishMomentsActivityV2.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_dynamic_content)).setText(text);
        // The text is set before the click because the publish button validates whatever the field
        // holds at that moment.
        page.findViewById(R.id.tv_publish_dynamic).performClick();
        return page;
    }

    @Test
    public void shortTextIsRefused() throws Exception {
        // Two characters, below the five-character minimum named in the expected toast, so the
        // page must stay open.
        PublishMomentsActivityV2 page = publish("苹果");
        assertEquals("动态文字字数不能少于5个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void validPostIsUploadedThenSentToMomentsAdd() throws Exception {
        // Nine characters pass the length check. The page is already finishing when publish
        // returns, while the upload and the post are still in flight.
        PublishMomentsActivityV2 page = publish("冬枣上市了欢迎订购");
        assertTrue(page.isFinishing());
        // Only moments_add is polled. The upload is then checked with no wait, so it must already
        // have been sent before the post.
        assertTrue(PageTestSupport.waitFor(() -> PageTestSupport.sent(server, "/biz-net/v1/moments_add")));
        assertTrue(PageTestSupport.sent(server, "/media/video/upload"));
        assertTrue(PageTestSupport.request(server, "/biz-net/v1/moments_add").body.contains("冬枣上市了欢迎订购"));
    }

    @Test
    public void aServedTopicTappedIsTheOneChosen() throws Exception {
        // This answer is written after setUp has started the server. It serves two topics; the
        // test taps the second.
        PageTestSupport.answer(data.getRoot(), "crm-square-core/bizNet/topic/recommend/list",
                "{\"status\":0,\"data\":[{\"id\":1,\"name\":\"#苹果行情#\"},{\"id\":2,\"name\":\"#产地直发#\"}]}");
        PublishMomentsActivityV2 page = Robolectric.buildActivity(PublishMomentsActivityV2.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Each poll lays the window out again at 1080 by 1920, so chips that arrive with the topic
        // list get sizes before shows looks for them.
        assertTrue(PageTestSupport.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return PageTestSupport.shows(root, "#产地直发#");
        }));
        // If no clickable chip carries the text, chip returns null and this call throws.
        chip(root, "#产地直发#").performClick();
        // Runs the work the click posted, so the topic input row is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_topic_input).getVisibility());
        assertEquals("#产地直发#", ((TextView) page.findViewById(R.id.ll_topic_input).findViewById(R.id.tv_topic)).getText().toString());
    }

    /**
     * Searches depth first in child order and returns the first TextView that has a click listener
     * and exactly this text, or null.
     */
    private static View chip(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = chip(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void backWithTextAsksBeforeLeaving() {
        // Built without extras, so no video is attached. Only the typed text counts as unsaved
        // content.
        PublishMomentsActivityV2 page = Robolectric.buildActivity(PublishMomentsActivityV2.class).setup().get();
        ((EditText) page.findViewById(R.id.et_dynamic_content)).setText("冬枣上市了欢迎订购");
        // With text present, back must show a confirm dialog and leave the activity running.
        page.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!page.isFinishing());
    }
}
