/*
 * Builds one horizontal row from a page-structure entity. setUpView clears the row and hides it
 * when there are no items. Otherwise it adds one cell per list item, with an image loaded from
 * icon_url above a single-line title. The cells share the width equally, and a tap on a cell
 * records a statistics event and opens its target_url.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;

/**
 * One row of seller functions sharing the width equally: icon over title; a tap opens the
 * function.
 */
public class SellerPageSubFunctionView extends LinearLayout {

    public SellerPageSubFunctionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.px_24);
        setPadding(0, padding, 0, padding);
    }

    public void setUpView(MainPageDataPageStructEntity entity, int position) {
        // Cells from an earlier call are dropped first, so calling setUpView again rebuilds the
        // row instead of appending to it.
        removeAllViews();
        // A null entity, a null list or an empty list hides the whole row.
        if (entity == null || entity.list_data == null || entity.list_data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.px_80);
        for (final MainPageListDataEntity item : entity.list_data) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            ImageLoadManager.loadImage(getContext(), item.icon_url, icon);
            cell.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setSingleLine();
            title.setText(item.title);
            title.setTextColor(getResources().getColor(R.color.color_333333));
            cell.addView(title);
            cell.setOnClickListener(v -> {
                // hashCode() here is the row's, so all cells share one fast-double-click key. A
                // cell with an empty target_url does nothing on tap.
                if (XClickUtil.isFastDoubleClick(hashCode(), v) || TextUtils.isEmpty(item.target_url)) {
                    return;
                }
                StatServiceUtil.trackEvent("seller_home", "function", item.title);
                PluginWorkHelper.jump(item.target_url);
            });
            // Width 0 with weight 1 splits the row equally: four items each take a quarter of the
            // width.
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
