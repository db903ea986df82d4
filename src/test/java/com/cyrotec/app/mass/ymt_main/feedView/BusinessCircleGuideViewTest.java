/*
 * Sets up the guide card with one tab that has a name and a weex route, taps that tab twice, a
 * second apart, and collects what NativePageJumpManager logged under its tag. Both taps must log
 * an entry, and the two entries must match, so the second jump is built from the same route and
 * stag as the first.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleTabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The guide card of the business-circle feed: a tab opens its page with the card's stag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class BusinessCircleGuideViewTest {

    @Test
    public void aTabTappedTwiceOpensTheSamePageBothTimes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessCircleGuideView view = new BusinessCircleGuideView(activity);
        UserBusinessCircleEntity card = new UserBusinessCircleEntity();
        card.style = "guide";
        UserBusinessCircleTabEntity tab = new UserBusinessCircleTabEntity();
        tab.name = "苹果";
        tab.url = "weex?page_name=apple_guide";
        card.table_list = new ArrayList<>();
        card.table_list.add(tab);
        view.setUpView(card, "moment", "s1");

        // Clears logs from setup so only the two taps are counted.
        ShadowLog.clear();
        view.tabLayout.getChildAt(0).performClick();
        // SystemClock.sleep advances the clock Robolectric gives the app, so the second tap comes
        // one second after the first on that clock.
        SystemClock.sleep(1000);
        view.tabLayout.getChildAt(0).performClick();

        List<String> routes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativePageJumpManager.TAG)) {
            routes.add(item.msg);
        }
        // Exactly two entries, one per tap; the second must equal the first in full, so anything
        // added to the route on the first tap would show here.
        assertEquals(2, routes.size());
        assertEquals(routes.get(0), routes.get(1));
    }
}
