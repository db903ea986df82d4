/*
 * A Robolectric test that builds MainFragmentAdapter on an activity's support fragment manager and
 * then commits an unrelated fragment through that same manager. It checks that the fragment is
 * added and that nothing under the Trace log tag mentions "No view found".
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrotec.app.mass.ymt_main.adapter.MainFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The feige home's list hooks its fragment manager's commits: they still run, and only a failure is reported. */
@RunWith(RobolectricTestRunner.class)
public class FragmentManagerRunnableTest {

    @Test
    public void aCommitOnTheHookedManagerRuns() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The adapter is built only for its effect on the manager and is not kept; only the
        // manager is used afterwards.
        new MainFragmentAdapter(activity, new LinearLayoutManager(activity), manager);
        Fragment tab = new Fragment();
        // The fragment has no view and is added by tag, so the commit needs no container. commit()
        // runs later, which is why the main looper is idled before the check.
        manager.beginTransaction().add(tab, "tab").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isAdded());
        // If "No view found" appeared under the Trace tag, the hooked commit would have reported a
        // failure even though the fragment was added.
        assertFalse(ShadowLog.getLogsForTag("Trace").stream().anyMatch(item -> item.msg.contains("No view found")));
    }
}
