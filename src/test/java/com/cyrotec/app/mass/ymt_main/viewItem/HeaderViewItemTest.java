/*
 * Checks that a HeaderViewItem added to and then removed from an activity's content view can be
 * garbage-collected. If it is collected, nothing that outlives the page, such as the unread-count
 * listener, still holds it.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

/** The seller header listens for the merchant unread count only while it is on a page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class HeaderViewItemTest {

    @Test
    public void aHeaderTakenOffItsPageIsNotKeptByTheUnreadCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        HeaderViewItem header = new HeaderViewItem(activity);
        content.addView(header);
        content.removeView(header);
        WeakReference<HeaderViewItem> ref = new WeakReference<>(header);
        // Dropping the local variable leaves the weak reference as the test's only path to the
        // header.
        header = null;

        // A single gc request may not collect the object, so up to 20 rounds of gc plus
        // finalization are tried, stopping as soon as the reference clears.
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
            System.runFinalization();
        }

        assertNull(ref.get());
    }
}
