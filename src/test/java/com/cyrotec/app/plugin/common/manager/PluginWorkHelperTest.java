package com.cyrotec.app.plugin.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseYMTApp.class)
public class PluginWorkHelperTest {

    /**
     * An empty activity that only gives the intent filter a concrete component to resolve to.
     */
    public static class PageActivity extends Activity {
    }

    private BaseYMTApp app;

    @Before
    public void declarePage() throws Exception {
        app = (BaseYMTApp) RuntimeEnvironment.getApplication();
        ComponentName page = new ComponentName(app, PageActivity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("ymtpage");
        filter.addDataAuthority("com.cyrotec.app.mass", null);
        // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so only the exact path /test_page
        // matches.
        filter.addDataPath("/test_page", 0);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, filter);
    }

    @Test
    public void routeOfThisModuleOpensItsActivityWithTheQueryAsExtras() {
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/test_page?dynamic_id=42&from=home");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        // Query values arrive as strings, so 42 is read with getStringExtra, not as an int.
        assertEquals("42", started.getStringExtra("dynamic_id"));
        assertEquals("home", started.getStringExtra("from"));

        // A route without scheme and authority must still reach the same activity.
        // getNextStartedActivity removes each start it returns, so this reads only the second one.
        PluginWorkHelper.jump("test_page?id=7");
        assertEquals("7", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void routeOfAnotherModuleIsHandedToTheHostAndOpensNothing() {
        PluginWorkHelper.jump("weex?page_name=supply_details");
        assertNull(shadowOf(app).getNextStartedActivity());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginRouter")) {
            // The |= keeps logged true once any matching entry is seen, and the message must match
            // exactly.
            logged |= item.type == Log.INFO && item.msg.equals("handed to host: weex?page_name=supply_details");
        }
        assertTrue(logged);
    }
}
