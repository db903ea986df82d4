/*
 * Tests X2C.inflate on two layouts of the main module, each added to a new FrameLayout parent in
 * an Activity built by Robolectric. The first test checks the view types, texts and visibility
 * under the ids the home page looks up. These show that the Java creator, not the XML, built the
 * views. The second test measures and lays out a waterfall card and checks that its last child, a
 * spacer, fills the space from the last row to the card's bottom.
 */
package com.torbedor.we.x2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.MainPageSearch;
import com.cyrotec.app.mass.ymt_main.view.UserIdeChangeView;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** X2C builds a layout from its Java creator, found by the layout's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class X2CTest {

    @Test
    public void followAreaComesFromItsJavaCreatorWithTheIdsTheHomePageLooksUp() {
        // The Activity gives the inflater a themed context for the views it builds.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        // The built view is added to parent, so it is found as child 0.
        X2C.inflate(LayoutInflater.from(activity), R.layout.view_main_page_follow, parent);

        // The XML of that name is a plain LinearLayout; the Java creator builds a RelativeLayout.
        assertTrue(parent.getChildAt(0) instanceof RelativeLayout);
        assertTrue(parent.findViewById(R.id.hsv_home_category) instanceof RelativeLayout);
        assertTrue(parent.findViewById(R.id.rl_fragment) instanceof RelativeLayout);
        // The fragment area starts hidden.
        assertEquals(View.GONE, parent.findViewById(R.id.rl_fragment).getVisibility());
        assertEquals("推荐", ((TextView) parent.findViewById(R.id.tv_main)).getText().toString());
        assertEquals("生意圈", ((TextView) parent.findViewById(R.id.tv_follow)).getText().toString());
        assertTrue(parent.findViewById(R.id.view_line_main) != null);
        assertTrue(parent.findViewById(R.id.view_line_follow) != null);
        // These ids must hold the project's own view classes, so the creator has to build them
        // directly.
        assertTrue(parent.findViewById(R.id.rd_follow) instanceof RedDot);
        assertTrue(parent.findViewById(R.id.mp_top_search) instanceof MainPageSearch);
        assertTrue(parent.findViewById(R.id.user_ide_view) instanceof UserIdeChangeView);
    }

    @Test
    public void waterfallCardEndsWithTheSpacerBelowItsLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        X2C.inflate(LayoutInflater.from(activity), R.layout.list_waterfull_item, parent);
        // Width is exactly 1080 px and height is unspecified, so the card takes its natural
        // height.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());

        ViewGroup card = parent.findViewById(R.id.ll_item);
        // The spacer is taken as the last child of ll_item.
        View spacer = card.getChildAt(card.getChildCount() - 1);
        View lastRow = parent.findViewById(R.id.mtv_tag);
        // getTop and getBottom are relative to each view's parent, so the equality holds only when
        // mtv_tag sits directly in ll_item. The second check makes the spacer's bottom the card's
        // full height.
        assertEquals(lastRow.getBottom(), spacer.getTop());
        assertEquals(spacer.getBottom(), card.getHeight());
    }
}
