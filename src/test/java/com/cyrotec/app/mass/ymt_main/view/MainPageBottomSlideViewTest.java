/*
 * Builds a MainPageBottomSlideView in a Robolectric activity and gives it a one-entry list. It
 * then checks that ll_content is visible and that tv_title and tv_desc carry that entry's title
 * and desc.
 */
package com.cyrotec.app.mass.ymt_main.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.BottowWheelGuideEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The home page's bottom slide finds the views of its layout and shows the first entry in them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class MainPageBottomSlideViewTest {

    @Test
    public void showsTheFirstEntryInItsLayoutViews() {
        // A fully set-up activity supplies the context the view inflates its layout with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainPageBottomSlideView view = new MainPageBottomSlideView(activity);
        BottowWheelGuideEntity entity = new BottowWheelGuideEntity();
        entity.title = "Red apples";
        entity.desc = "3 tons ready";

        // With a single entry there is no other entry it could pick, so this checks the binding
        // itself, not which entry is chosen from a longer list.
        view.setData(Collections.singletonList(entity));

        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_content).getVisibility());
        assertEquals("Red apples", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3 tons ready", ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());
    }
}
