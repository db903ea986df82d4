/*
 * Checks XClickUtil.isFastDoubleClick for one view id and listener value, advancing the main
 * looper's clock instead of sleeping.
 */
package com.cyrotec.app.plugin.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XClickUtilTest {

    @Test
    public void secondClickWithinIntervalIsRefused() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(1);
        int listener = 42;

        assertFalse(XClickUtil.isFastDoubleClick(listener, button));
        // After 100 ms a repeated click must count as fast, which requires INTERVAL_MS to be above
        // 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(XClickUtil.isFastDoubleClick(listener, button));

        // After a further INTERVAL_MS, at least the interval has passed since both earlier calls.
        // The click is therefore allowed again whether or not the refused call restarted the
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(XClickUtil.INTERVAL_MS));
        assertFalse(XClickUtil.isFastDoubleClick(listener, button));
    }
}
