/*
 * Checks the permission helpers against what the Robolectric application grants.
 * YMTPermissionHelper.hasPermissions reports fine location as missing until the shadow application
 * grants it. PermissionPluglnUtil calls onGranted before request returns when the permission is
 * already held.
 */
package com.cyrotec.app.permission.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyrotec.app.application.BaseYMTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseYMTApp.class)
public class PermissionPluglnUtilTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void checkFollowsWhatTheHostGrants() {
        assertFalse(YMTPermissionHelper.getInstance().hasPermissions(LOCATION));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);

        assertTrue(YMTPermissionHelper.getInstance().hasPermissions(LOCATION));
    }

    @Test
    public void grantedPermissionIsAnsweredAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // A one-element array lets the anonymous callback set a flag the test can read, since
        // captured locals must be effectively final.
        boolean[] granted = {false};

        PermissionPluglnUtil.create().setRequestTip("tip").setPermissions(LOCATION)
                .request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        granted[0] = true;
                    }
                });

        // This is checked right after request, with no looper idling, so onGranted must already
        // have run inside the request call.
        assertTrue(granted[0]);
    }
}
