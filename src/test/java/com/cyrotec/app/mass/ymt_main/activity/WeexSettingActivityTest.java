/*
 * Resolves the weex_setting route through the app router and checks that it targets
 * WeexSettingActivity. It then starts that activity with the resolved intent and finds the
 * preference fragment placed in android.R.id.content. Runs with YmtPluginApp as the application.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.fragment.WeexSettingFragment;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route weex_setting opens the page that holds the Weex preference screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class WeexSettingActivityTest {

    @Test
    public void routeOpensThePreferenceScreen() throws Exception {
        // Full scheme form of the route, unlike the bare path form used for square search.
        Intent intent = NativePageJumpManager.getInstance().getTargetIntent(RuntimeEnvironment.getApplication(),
                "ymtpage://com.cyrotec.app.mass/weex_setting");
        assertEquals(WeexSettingActivity.class.getName(), intent.getComponent().getClassName());
        WeexSettingActivity page = Robolectric.buildActivity(WeexSettingActivity.class, intent).setup().get();
        // The fragment is looked up through the framework fragment manager in the content
        // container; a non-null preference screen shows that its preferences were loaded.
        WeexSettingFragment screen = (WeexSettingFragment) page.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(screen.getPreferenceScreen() != null);
    }
}
