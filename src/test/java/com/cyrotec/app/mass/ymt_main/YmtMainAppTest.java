/*
 * Checks in one test that application start-up publishes the application instance and registers a
 * local receiver for the update_change and logout actions, whose effects are read back through the
 * shared YmtMainPrefrences instance. The three broadcasts are sent in order and share that
 * instance's state, so each assertion depends on the step before it.
 */
package com.cyrotec.app.mass.ymt_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app start: YmtMainApp.onCreate and its LogoutReceiver. */
@RunWith(RobolectricTestRunner.class)
public class YmtMainAppTest {

    @Test
    public void startRegistersTheApplicationAndItsReceiver() {
        // Robolectric has already run the application's onCreate before the test body, so the
        // instance getter must return the object the runtime holds.
        assertSame(RuntimeEnvironment.getApplication(), YmtMainApp.getAppInstance());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        YmtMainPrefrences prefs = YmtMainPrefrences.getSharedInstance();

        // sendBroadcastSync delivers on the calling thread, so the preference is updated before
        // the next line reads it.
        lbm.sendBroadcastSync(new Intent("update_change").putExtra("json", "{\"is_buyer_verify\":1}"));
        assertEquals(1, prefs.getBuyerVerified());

        lbm.sendBroadcastSync(new Intent("update_change"));
        assertEquals("an empty json changes nothing", 1, prefs.getBuyerVerified());

        // The seller type is set to 2 first so that the logout step is seen to reset it to 0, not
        // merely leave a default.
        prefs.setSellerChooseType(2);
        lbm.sendBroadcastSync(new Intent("logout"));
        assertEquals(0, prefs.getBuyerVerified());
        assertEquals(0, prefs.getSellerChooseType());
    }
}
