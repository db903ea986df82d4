package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.preference.ListPreference;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.stub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The API host page: the host picked there is where the requests go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class HostSettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SettingsScreens screens;
    private ApiServerStandIn picked;

    @Before
    public void start() throws Exception {
        screens = new SettingsScreens(folder.newFolder("default"));
        picked = new ApiServerStandIn(folder.newFolder("picked"), 0);
        picked.start();
    }

    @After
    public void stop() {
        picked.stop();
        screens.stop();
    }

    @Test
    public void pickedHostReceivesTheRequests() {
        HostSettingActivity page = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        ListPreference host = (ListPreference) page.findPreference("setAppHost");
        // The list offers nine host entries; adding or removing an entry changes this count.
        assertEquals(9, host.getEntryValues().length);
        String value = picked.getBaseUrl().replaceFirst("^http://", "");
        // The listener is called directly rather than through the list dialog, so only the change
        // handling runs, and the summary must then show the new value.
        host.getOnPreferenceChangeListener().onPreferenceChange(host, value);
        assertEquals(value, host.getSummary());

        API.fetchSync(new UserInfoApi.GetPhoneCallStatusRequest(), page);
        assertTrue(picked.getRequests().stream().anyMatch(r -> r.path.equals("/uc/call/info/get_rights.json")));
        // null means the default screens never received the request.
        assertNull(screens.request("get_rights.json"));
    }
}
