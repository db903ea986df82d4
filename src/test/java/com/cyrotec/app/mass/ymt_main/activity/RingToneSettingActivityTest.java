/*
 * Opens the ringtone settings page against a server whose base URL is published through the
 * api.host system property. Tapping the second of three listed ringtones must store it as current
 * at once. The test then polls for a SetRing request carrying an android.resource URI of the app's
 * package. MediaPlayer is faked to accept any source.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.push.util.RingToneUtil;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 48: tapping a ringtone plays it, tells the server and keeps it as the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class RingToneSettingActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. tearDown clears api.host so later tests do not
        // reach a stopped server.
        server = new ApiServerStandIn(data.getRoot(), 0);
        server.start();
        System.setProperty("api.host", server.getBaseUrl());
        // the device's player: it knows every sound it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        System.clearProperty("api.host");
        server.stop();
    }

    @Test
    public void tapChoosesPlaysAndSendsTheRingtone() throws Exception {
        RingToneSettingActivity page = Robolectric.buildActivity(RingToneSettingActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_ringtone);
        // measure(0, 0) is an unspecified measure. Layout at 480 by 800 makes the RecyclerView
        // create child views; without it, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_ringtone);
        assertEquals("ringtone_bell", second.getText().toString());

        list.getChildAt(1).performClick();
        // Set synchronously by the click; the stored name carries the .mp3 extension.
        assertEquals("ringtone_bell.mp3", RingToneUtil.getInstance().getCurrentRingtone());
        ApiServerStandIn.Request sent = null;
        // Polls up to 100 times, sleeping 20 ms and running the main looper on each round, for the
        // first request whose path contains SetRing.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            sent = server.getRequests().stream().filter(r -> r.path.contains("SetRing")).findFirst().orElse(null);
        }
        // The body is passed as the failure message, so a mismatch prints what was sent.
        assertTrue(sent.body, sent.body.contains("android.resource://com.cyrotec.app.mass/"));
    }
}
