/*
 * Checks that a SupplyTopicFeedView reused for a card without a topic background is exactly as
 * tall as a view that only ever showed such a card. One view is set up once with a null topic_img.
 * The other first shows a card with an image URL and is then set up again with the plain card, as
 * a list would reuse it. Both are measured at an exact width of 540 with unspecified height, and
 * their ll_item heights must match.
 */
package com.cyrotec.app.mass.ymt_main.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.SupplyItemInSupplyListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The supply-topic card of the home feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class SupplyTopicFeedViewTest {

    private static SupplyItemInSupplyListEntity topic(String name, String background) {
        SupplyItemInSupplyListEntity entity = new SupplyItemInSupplyListEntity();
        entity.style = "supply_topic";
        entity.supply_name = name;
        entity.rec_reason = "产地直供";
        entity.topic_img = background;
        return entity;
    }

    /**
     * With an unspecified height, ll_item takes its natural height, so any sizing left over from
     * an earlier card shows up as a difference.
     */
    private static int cardHeight(SupplyTopicFeedView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.findViewById(R.id.ll_item).getMeasuredHeight();
    }

    @Test
    public void aRecycledCardWithoutBackgroundIsAsHighAsANewOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SupplyTopicFeedView fresh = new SupplyTopicFeedView(activity);
        fresh.setUpView(topic("白菜专题", null), 1);
        SupplyTopicFeedView recycled = new SupplyTopicFeedView(activity);
        // This first binding, with a background URL and position 0, is what the recycled view must
        // leave no trace of once it is set up again.
        recycled.setUpView(topic("苹果专题", "http://127.0.0.1:9/bg.png"), 0);

        recycled.setUpView(topic("白菜专题", null), 1);

        assertEquals(cardHeight(fresh), cardHeight(recycled));
    }
}
