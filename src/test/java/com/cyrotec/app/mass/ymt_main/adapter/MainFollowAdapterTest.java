/*
 * Reflects over FollowDynamicViewHelper's public static int TYPE_ fields and asks
 * MainFollowAdapter to create a view holder for each, requiring a non-null item view every time.
 * It then checks that the TYPE_NORMAL holder contains a FollowNormalView tagged "child".
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrotec.app.mass.ymt_main.feedView.FollowNormalView;
import com.cyrotec.app.mass.ymt_main.manager.FollowDynamicViewHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The follow feed adapter builds an item view for every card type it declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class MainFollowAdapterTest {

    @Test
    public void buildsTheItemViewOfEveryDeclaredType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainFollowAdapter adapter = new MainFollowAdapter(activity, new LinearLayoutManager(activity));
        FrameLayout parent = new FrameLayout(activity);
        for (Field f : FollowDynamicViewHelper.class.getFields()) {
            if (f.getName().startsWith("TYPE_") && Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                // The field name is the failure message, so any type that yields no item view is
                // named.
                assertNotNull(f.getName(), adapter.onCreateViewHolder(parent, f.getInt(null)).itemView);
            }
        }
        // The normal card sits inside its item view; findViewWithTag searches the whole subtree to
        // reach it.
        assertTrue(adapter.onCreateViewHolder(parent, FollowDynamicViewHelper.TYPE_NORMAL).itemView.findViewWithTag("child") instanceof FollowNormalView);
    }
}
