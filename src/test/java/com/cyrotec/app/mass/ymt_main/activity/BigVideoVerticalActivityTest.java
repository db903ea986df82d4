/*
 * Opens the guide-video pager with a JSON list of three videos passed as an intent extra, while
 * the user is signed in without a phone. It checks that only videos with a url become pages, and
 * that the setting button on a video marked needLogin hands SMS login to the host.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guide videos: one page per video with a url; the setting button needs a phone when the video says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class BigVideoVerticalActivityTest {

    @Test
    public void pagesTheVideosAndAsksForAPhoneBeforeTheSetting() throws Exception {
        SettingsScreens.signIn(7L, "");
        // The first entry has an empty url and is expected to be dropped, which leaves two pages
        // with the needLogin 1 entry at page 0.
        String videos = "[{\"name\":\"空\",\"url\":\"\"},"
                + "{\"name\":\"通知\",\"url\":\"video/notice.mp4\",\"clickUrl\":\"notice_setting\",\"needLogin\":1},"
                + "{\"name\":\"锁屏\",\"url\":\"video/lock.mp4\",\"clickUrl\":\"notice_setting\",\"needLogin\":0}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigVideoVerticalActivity.class)
                .putExtra("position", "0").putExtra("entity", videos);
        BigVideoVerticalActivity page = Robolectric.buildActivity(BigVideoVerticalActivity.class, intent).setup().get();
        // Idling the main looper lets the pager create its child views before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.video_pager);
        assertEquals(2, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.tv_setting).performClick();
        // With no phone, the needLogin entry's click is expected to go to SMS login rather than to
        // its clickUrl.
        assertTrue(SettingsScreens.handedToHost("sms_login"));
    }
}
