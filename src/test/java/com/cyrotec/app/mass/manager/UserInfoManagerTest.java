package com.cyrotec.app.mass.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserInfoManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final UserInfoManager manager = new UserInfoManager(context);

    @Test
    public void signedInOnlyOnceTheHostStoredAUser() {
        assertTrue(manager.isGuest());
        assertTrue(manager.shouldHideAccountSettings());

        context.getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 42L).putString(UserInfoManager.KEY_USER_NAME, "Ann").commit();

        assertFalse(manager.isGuest());
        assertEquals(42L, manager.getCustomerId());
        assertEquals("A", manager.getFirstName());
    }

    @Test
    public void logoutForgetsTheUser() {
        context.getSharedPreferences(UserInfoManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(UserInfoManager.KEY_USER_ID, 42L).commit();

        manager.logout();

        assertTrue(manager.isGuest());
    }
}
