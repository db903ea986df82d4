/*
 * Robolectric tests that attach each of the two older feed list fragments to a bare
 * FragmentActivity, passing the int 3 as the type argument, and check that the fragment's
 * fragmentType field reads back as the string "3".
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older feed lists made from their int-typed arguments. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest {

    @Test
    public void mineListMadeFromAnIntTypeKeepsItsTypeAndStartsWithoutCrashing() {
        // A bare activity is enough here, because the list is added to the standard
        // android.R.id.content container.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicListMineFragment list = new DynamicListMineFragment();
        // The bundle is built from an int, but the assertion expects the string "3", so the type
        // has to be turned into text somewhere between the arguments and the field.
        list.setArguments(DynamicListMineFragment.getBundle(3));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // initGetData is called directly after the synchronous commit. Idling the main looper then
        // runs any work it posted, so a crash in that loading fails the test before the check.
        list.initGetData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", list.fragmentType);
    }

    @Test
    public void newListMadeFromAnIntTypeKeepsItsType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicListNewFragment list = new DynamicListNewFragment();
        // The new list builds its arguments with createArguments instead of getBundle. Only the
        // type is checked here; initGetData is not called.
        list.setArguments(DynamicListNewFragment.createArguments(3));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", list.fragmentType);
    }
}
