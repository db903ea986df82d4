/*
 * Exercises the business-circle adapter with no server, in two ways. The first finds every public
 * static int field whose name starts with TYPE_ on DynamicViewHelper by reflection and creates a
 * view holder for each, so a type added there without a matching view fails here. The second
 * parses one moment from JSON, sets its style to each of a long list of names plus the empty
 * string, and runs view-type lookup, creation and binding through a fresh adapter per style. Only
 * the empty style's view has its fields checked; the other styles need only to bind without
 * throwing.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.feedView.BCNormalView;
import com.cyrotec.app.mass.ymt_main.manager.DynamicViewHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import com.google.gson.Gson;

/** The business-circle feed adapter builds an item view for every feed type it declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YmtPluginApp.class)
public class BusinessCircleRecyclerViewAdapterTest {

    @Test
    public void buildsTheItemViewOfEveryDeclaredType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One adapter serves every type; only view creation is exercised here, so no data is set.
        BusinessCircleRecyclerViewAdapter adapter = new BusinessCircleRecyclerViewAdapter(activity,
                new LinearLayoutManager(activity), "moment", false);
        FrameLayout parent = new FrameLayout(activity);
        int types = 0;
        // getFields returns public fields only, inherited ones included, so a non-public TYPE_
        // constant is not reached by this loop.
        for (Field f : DynamicViewHelper.class.getFields()) {
            if (f.getName().startsWith("TYPE_") && Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                int type = f.getInt(null);
                // Every item view must be wrapped in an AdvertFrameLayout; the field name is the
                // failure message, so a broken type is named.
                assertTrue(f.getName(), adapter.onCreateViewHolder(parent, type).itemView instanceof AdvertFrameLayout);
                types++;
            }
        }
        // More than 19 matches guards against the reflection filter matching nothing and the loop
        // passing empty.
        assertTrue(types > 19);
        // TYPE_EMPTY's wrapper must hold a descendant tagged "child", and that descendant must be
        // the normal moment view.
        assertNotNull(adapter.onCreateViewHolder(parent, DynamicViewHelper.TYPE_EMPTY).itemView.findViewWithTag("child"));
        assertTrue(adapter.onCreateViewHolder(parent, DynamicViewHelper.TYPE_EMPTY).itemView.findViewWithTag("child") instanceof BCNormalView);
    }

    /**
     * One moment with counts, an image in both the old and new image fields, and a video, so
     * styles that read images or video have data to bind.
     */
    private static final String MOMENT = "{\"id\":\"5\",\"dynamic_id\":\"5\",\"customer_id\":\"7\",\"nick_name\":\"Orchard Li\","
            + "\"content\":\"Fresh apples\",\"title\":\"Apples\",\"support\":3,\"praise_num\":3,\"comment_num\":2,"
            + "\"comment_type\":\"normal\",\"img\":[\"http://127.0.0.1:9/a.jpg\"],"
            + "\"img_new\":[{\"p_url\":\"http://127.0.0.1:9/a.jpg\",\"width\":4,\"height\":3}],"
            + "\"video\":[{\"pre_url\":\"http://127.0.0.1:9/p.jpg\",\"v_url\":\"http://127.0.0.1:9/v.mp4\"}]}";

    @Test
    public void bindsAMomentInEveryFeedStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // Style names as the entity's style field takes them; each one is set on the moment in
        // turn.
        String styles = "card topic big_pic middle_pic article video video_full left_pic guide qa sub_list refresh recommend_follow"
                + " probably_follow search_single_pic search_multi_pic search_no_more forward link_img live top_pic follow_info"
                + " live_list top_line_guide top_line_ad video_live video_simple banner start_live area_title publish_dynamic quote"
                + " forward_dynamic feed_text feed_multi_pic feed_one_pic feed_sku_multi_pic feed_sku_one_pic feed_video feed_live"
                + " lesson zhuayu_download ad_banner";
        View normal = null;
        // The leading space makes split yield an empty first element, so the empty style is tried
        // first: " a b".split(" ") gives ["", "a", "b"]. That run's view is the one kept for the
        // checks below.
        for (String style : (" " + styles).split(" ")) {
            // The moment is parsed afresh each time, so one style's binding cannot change the
            // moment the next style sees.
            UserBusinessCircleEntity moment = new Gson().fromJson(MOMENT, UserBusinessCircleEntity.class);
            moment.style = style;
            // A new adapter per style keeps the single moment at position 0.
            BusinessCircleRecyclerViewAdapter adapter = new BusinessCircleRecyclerViewAdapter(activity,
                    new LinearLayoutManager(activity), "moment", true);
            adapter.updateData(Collections.singletonList(moment));
            // The view type comes from the adapter itself, as a RecyclerView would ask for it, so
            // the style-to-type mapping is exercised too.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            if (style.isEmpty()) {
                normal = holder.itemView;
            }
        }
        // The empty style binds with the normal layout: the nickname, the content and a praise
        // count of 3 must show.
        assertEquals("Orchard Li", ((TextView) normal.findViewById(R.id.tv_item_nickname)).getText().toString());
        assertEquals("Fresh apples", ((TextView) normal.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("3", ((TextView) normal.findViewById(R.id.tv_praise)).getText().toString());
    }
}
