/*
 * Robolectric tests of OpenWhiteListActivity. Each test builds its own intent and starts no
 * server. The first passes an unreadable currentGuideEntity. The second builds its intent through
 * getIntent2Me and clicks go. It then feeds back the settings result, confirms the dialog and
 * reads the intent for the next step. That next step's entity is not in the test data, so the page
 * must supply it itself.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.WhiteListDetailEntity;
import com.cyrotec.app.util.JsonHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/** The keep-alive guide: a bad entity closes it; "go" opens the system page; done leads to the next step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class OpenWhiteListActivityTest {

    @Test
    public void badEntityShowsItsToastAndFinishes() {
        // step is passed as the string "1". The entity is not JSON, so reading it fails during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWhiteListActivity.class)
                .putExtra("currentGuideEntity", "not json").putExtra("step", "1");
        OpenWhiteListActivity page = Robolectric.buildActivity(OpenWhiteListActivity.class, intent).setup().get();
        // The toast and finish happen inside setup(), so no waiting is needed here.
        assertEquals("无法读取引导数据", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void doneOpensTheNextStepFromTheBundledGuide() throws Exception {
        // The system property is overridden before the page is built, so anything the page reads
        // while starting sees this ROM version.
        ShadowSystemProperties.override("ro.build.version.opporom", "V3.0");
        // ImageLoader is a process-wide singleton, so it is initialised only if an earlier test in
        // the same run has not already done it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        WhiteListDetailEntity entity = new WhiteListDetailEntity();
        entity.title = "自启动";
        entity.btn_text = "去开启";
        entity.img_url = "";
        // The ymtpage target names a package as host and a class as path. Its query from=guide is
        // expected to reach the started intent as a string extra.
        entity.target_url = "ymtpage://com.android.settings/com.android.settings.Settings?from=guide";
        OpenWhiteListActivity page = Robolectric.buildActivity(OpenWhiteListActivity.class,
                OpenWhiteListActivity.getIntent2Me(entity, 1, 1)).setup().get();

        page.findViewById(R.id.tv_go).performClick();
        // go starts the settings page for a result, so that page is fetched with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.settings.Settings", settings.getComponent().getClassName());
        assertEquals("guide", settings.getStringExtra("from"));

        // Hands RESULT_OK back to the page as if the user had returned from settings. The page
        // then shows the dialog used below.
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        SettingsScreens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经完成").performClick();
        assertTrue(SettingsScreens.waitFor(page::isFinishing));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        // The next page receives its entity as JSON in currentGuideEntity and its step as the
        // string "2", one more than the step 1 given to getIntent2Me.
        WhiteListDetailEntity step2 = JsonHelper.fromJson(next.getStringExtra("currentGuideEntity"), WhiteListDetailEntity.class);
        assertEquals("允许后台运行", step2.title);
        assertEquals("2", next.getStringExtra("step"));
    }
}
