/*
 * Grid item for a common recycler adapter that shows an optional title above a grid of entries.
 * onCreateView stores the context that the grid adapter is built with, so it has to run before
 * onConfigView. onConfigView hides the title when it is empty and stops when there is no data.
 * Otherwise it builds the grid adapter once, after that passes the current list to it, and then
 * attaches the adapter to the grid.
 */
package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.UserCenterDynamicModelAdapter;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;

import java.util.List;

public class DynamicModelViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    /**
     * The caller sets both public fields before the view is configured; they are read on each
     * onConfigView call.
     */
    public String title;
    public List<DynamicModelItemEntity> data;
    private UserCenterDynamicModelAdapter adapter;
    Context context;

    @Override
    public View onCreateView(Context context) {
        this.context = context;
        return LayoutInflater.from(context).inflate(R.layout.view_item_dynamic_model, null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tv_dynamic_model_title = (TextView) ViewHolderUtil.get(view, R.id.tv_dynamic_model_title);
        ExpandableHeightGridView gv_dynamic_model = (ExpandableHeightGridView) ViewHolderUtil.get(view, R.id.gv_dynamic_model);
        if (TextUtils.isEmpty(title)) {
            tv_dynamic_model_title.setVisibility(View.GONE);
        } else {
            tv_dynamic_model_title.setVisibility(View.VISIBLE);
            tv_dynamic_model_title.setText(title);
        }
        if (data == null || ListUtil.isEmpty(data)) {
            return;
        }
        // On the first call with data the adapter is built from the current list. If context is
        // still null, no adapter is made and the grid is left without one.
        if (adapter == null) {
            if (context != null) {
                adapter = new UserCenterDynamicModelAdapter(data, context);
            }
        } else {
            // Later calls pass the current data list to the existing adapter instead of building a
            // new one.
            adapter.notifyDataSetChanged(data);
        }
        if (adapter != null && gv_dynamic_model != null) {
            gv_dynamic_model.setAdapter(adapter);
        }
    }

    public static class DynamicModelItemEntity {

        public String text;
        public String img;
        public int red_point;
        public String target_url;

        /**
         * Only the value 1 counts, so 0, 2 or any other number means no red point.
         */
        public boolean hasRedPoint() {
            return red_point == 1;
        }
    }
}
