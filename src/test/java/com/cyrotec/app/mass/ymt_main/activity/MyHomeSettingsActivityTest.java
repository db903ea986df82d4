/*
 * Stores a version code of Long.MAX_VALUE in "app_update" and opens the settings page, with
 * YmtPluginApp as the application. It checks that the new-version notice is visible, and that the
 * about row hands an about address to the host as SettingsScreens records it. It also checks that
 * the update row starts DownloadUpdateActivity.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** About: the new-version notice, the about page handed to the host, and the update page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class MyHomeSettingsActivityTest {

    @Test
    public void rowsOpenTheAboutAndUpdatePages() {
        // commit() writes synchronously before the build, so the page already reads the stored
        // code when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_update", Context.MODE_PRIVATE).edit()
                .putLong("version_code", Long.MAX_VALUE).commit();
        MyHomeSettingsActivity page = Robolectric.buildActivity(MyHomeSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_new_version_notification).getVisibility());

        page.findViewById(R.id.rl_about_ymt).performClick();
        assertTrue(SettingsScreens.handedToHost("http://app.example/about"));
        page.findViewById(R.id.rl_download_update).performClick();
        assertEquals(DownloadUpdateActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
