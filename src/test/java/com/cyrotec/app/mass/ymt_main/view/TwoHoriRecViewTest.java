/*
 * Checks that TwoHoriRecView, asked for category 5, loads the category guide from a local API
 * server. When the "two" node holds a single picture, the view must show the left image and leave
 * the right one invisible. The answer file crm-service/api/page/guide/category/5.json is written
 * before the server starts. api.host points at the server only for this test and is cleared in
 * finally, so a failing assertion cannot leave it set.
 */
package com.cyrotec.app.mass.ymt_main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The two side-by-side pictures of a category, as the server lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class TwoHoriRecViewTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void aCategoryWithOnePictureShowsItOnTheLeft() throws Exception {
        File answer = new File(data.getRoot(), "crm-service/api/page/guide/category/5.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"status\":0,\"data\":{\"nodes\":[{\"style\":\"two\",\"nodes\":["
                + "{\"id\":1,\"actionTarget\":\"weex?page_name=apple\"}]}]}}").getBytes(StandardCharsets.UTF_8));
        ApiServerStandIn server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TwoHoriRecView view = new TwoHoriRecView(activity);
            // The result reaches the views only after main-looper work runs, which is why the loop
            // below keeps idling the looper.
            view.getData(5);
            View right = view.findViewById(R.id.image_rec_right);
            // Polls at most 250 times, 20 ms apart, for about 5 seconds in all. Each round idles
            // the main looper so posted UI updates can run, and the loop stops as soon as the
            // right image turns invisible.
            for (int i = 0; i < 250 && right.getVisibility() != View.INVISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // If the polling ran out first, the right image is still not invisible and the second
            // assertion fails.
            assertEquals(View.VISIBLE, view.findViewById(R.id.image_rec_left).getVisibility());
            assertEquals(View.INVISIBLE, right.getVisibility());
        } finally {
            System.clearProperty("api.host");
            server.stop();
        }
    }
}
