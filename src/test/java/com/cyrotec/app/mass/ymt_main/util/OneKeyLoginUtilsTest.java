/*
 * Checks the daily gate of OneKeyLoginUtils: after one failed login one-key login stays available,
 * a second failure closes it, and the user closing it also closes it. Each test swaps the
 * singleton's mmkv for the default multi-process store. Afterward it clears that store and puts
 * the earlier one back, so failure counts and close marks never carry over from one test to the
 * next.
 */
package com.cyrotec.app.mass.ymt_main.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily gate of one-key login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyLoginUtilsTest {

    private final OneKeyLoginUtils utils = OneKeyLoginUtils.getInstance();
    private MMKV saved;

    @Before
    public void freshStore() {
        // The singleton keeps the store of the first test's application.
        saved = utils.mmkv;
        utils.mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
    }

    @After
    public void restoreStore() {
        // The store is cleared before the old one is restored, so the next test's fresh store
        // starts with no failures and no close mark.
        utils.mmkv.edit().clear().commit();
        utils.mmkv = saved;
    }

    @Test
    public void secondFailureTodayClosesTheGate() {
        utils.incrementLoginFailCount();
        assertTrue(utils.canUseOneKeyLogin());
        utils.incrementLoginFailCount();
        assertFalse(utils.canUseOneKeyLogin());
    }

    @Test
    public void closedByTheUserTodayClosesTheGate() {
        assertTrue(utils.canUseOneKeyLogin());
        utils.markUserClosedToday();
        assertFalse(utils.canUseOneKeyLogin());
    }
}
