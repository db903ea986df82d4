/*
 * Checks that the application tracks the foreground activity. The most recently set-up activity is
 * current, none is current once every activity is stopped, and an activity brought back through
 * restart and resume becomes current again.
 */
package com.cyrotec.app.application;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseYMTApp.class)
public class BaseYMTAppTest {

    @Test
    public void currentActivityFollowsTheLifecycle() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), BaseYMTApp.getApp().getCurrentActivity());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), BaseYMTApp.getApp().getCurrentActivity());

        first.pause().stop();
        second.pause().stop().destroy();
        // Both activities are now stopped, so none is current even though the first one still
        // exists.
        assertNull(BaseYMTApp.getApp().getCurrentActivity());

        first.restart().start().resume();
        assertSame(first.get(), BaseYMTApp.getApp().getCurrentActivity());
    }
}
