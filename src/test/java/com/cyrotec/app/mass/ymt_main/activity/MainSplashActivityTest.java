/*
 * Checks the splash delay and routing. openAfterWait builds the splash with an optional "ymtpage"
 * extra and advances the main looper's clock by 2900 ms, expecting nothing yet. After 200 ms more,
 * 3100 in all, it expects the splash to be finishing with one activity started, which it returns.
 * The tests check a named page whose query is copied into extras, and an empty value falling back
 * to MainActivity.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash waits, opens the page its "ymtpage" names (the main page when empty), and closes. */
@RunWith(RobolectricTestRunner.class)
public class MainSplashActivityTest {

    private Intent openAfterWait(String ymtpage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSplashActivity.class);
        if (ymtpage != null) intent.putExtra("ymtpage", ymtpage);
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, intent).setup().get();
        // 2900 ms here and 200 more below bracket the delay: the splash must act after 2900 ms and
        // no later than 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensTheNamedPageWithItsQuery() {
        Intent next = openAfterWait("ymtpage://com.cyrotec.app.mass/square?content=今日十大");
        assertEquals(SquareActivity.class.getName(), next.getComponent().getClassName());
        // The query parameter "content" becomes a string extra of the same name.
        assertEquals("今日十大", next.getStringExtra("content"));
    }

    @Test
    public void emptyPageOpensTheMainPage() {
        Intent next = openAfterWait("");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
