/*
 * Lays out category tabs in a grid of five cells per row, plus an "all categories" cell after the
 * last tab and invisible placeholders that fill the final row. Each real cell shows an icon and a
 * label. A tap on a real cell or on the all-categories cell logs a statistics event, asks
 * LocationUtils for a location, and then opens a page link that carries the category, the
 * coordinates if the location was found, and the isAgent flag. setData can be called again, since
 * it clears the earlier rows.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.TabListSimpleEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.LocationUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 横向列表控件
 */
public class HorizontalListView extends LinearLayout {
    /**
     * Fixed row width used both for counting rows and for indexing into the list.
     */
    private static final int itemsPerRow = 5;
    private LinearLayout rootLayout;
    private Context context;
    private int itemHeight;
    private LinearLayout listLayout;
    /**
     * Read only when a cell is clicked, so a setIsAgent call also affects cells that were built
     * earlier.
     */
    boolean isAgent = false;

    public HorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_horizontal_list, this);
        rootLayout = this.findViewById(R.id.rl_root_view);
        listLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_horizontal_list);
        itemHeight =  context.getResources().getDimensionPixelSize(R.dimen.px_45);

    }

    public void setData(ArrayList<TabListSimpleEntity> list) {
        // An empty or null list hides the whole grid instead of showing only the all-categories
        // cell.
        if (list == null || list.isEmpty()) {
            rootLayout.setVisibility(GONE);
            return;
        }
        int size = list.size();
        rootLayout.setVisibility(VISIBLE);
        rootLayout.removeAllViews();
        int hasAllProduct = 0;
        // One extra row so there is always room for the "all categories" item
        int rowNum = size / itemsPerRow + 1;
        for (int i = 0; i < rowNum; i++) {
            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setOrientation(HORIZONTAL);
            childLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            childLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.px_18), 0, getResources().getDimensionPixelSize(R.dimen.px_18), 0);
            for (int j = 0; j < itemsPerRow; j++) {
                // A slot within the list gets a tab. The first slot past the end gets the
                // all-categories cell, and every later slot gets a placeholder. A null entry adds
                // no view, so its row holds fewer cells, and they widen to share the space.
                if (i * itemsPerRow + j < size) {
                    if (list.get(i * itemsPerRow + j) != null) {
                        childLayout.addView(createItemView(list.get(i * itemsPerRow + j)));
                    }
                } else if (hasAllProduct != 0) {
                    childLayout.addView(createPlaceholderView());
                } else {
                    hasAllProduct = 1;
                    childLayout.addView(createAllCategoriesView());
                }
            }
            rootLayout.addView(childLayout);
        }
    }

    private View createItemView(final TabListSimpleEntity entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_horizontal_list_item, null);
        // A zero width with weight 1 makes the cells in a row split its width equally, so
        // placeholders keep the last row's cells the same size as the rows above.
        LinearLayout.LayoutParams listItemlayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        listItemlayoutParams.weight = 1;
        view.setLayoutParams(listItemlayoutParams);
        ImageView imageView = view.findViewById(R.id.image);
        // extra1 is loaded as the icon, with the default drawable shown when it is empty and used
        // as the loading fallback.
        if (TextUtils.isEmpty(entity.extra1)) {
            imageView.setImageResource(R.drawable.image_default);
        } else {
            imageView.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), entity.extra1, imageView,
                    R.drawable.image_default);
        }
        ((TextView) view.findViewById(R.id.text)).setText(entity.value);
        final String category = entity.code;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                LocalLog.log(v);
                StatServiceUtil.trackEventWithParam("pinlei_daohang", "supply_id", category);

                // The link always carries the category code and is_agent. The lat and lon
                // parameters are added only when a location is found, so a failed lookup still
                // opens the page.
                LocationUtils.getLocation(new LocationUtils.LocationListener() {
                    @Override
                    public void onSuccess(Double lat, Double lon) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=common_category&isAgent=false&jump_target=search&selected_category=" + category + "&lat=" + lat + "&lon=" + lon + "&is_agent=" + isAgent);
                    }

                    @Override
                    public void onFailure(String msg) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=common_category&isAgent=false&jump_target=search&selected_category=" + category + "&is_agent=" + isAgent);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Same cell shape as a tab, with a fixed label and icon. Its statistics value is "more", and
     * its link has no selected_category.
     */
    private View createAllCategoriesView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_horizontal_list_item, null);
        LinearLayout.LayoutParams listItemlayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        listItemlayoutParams.weight = 1;
        view.setLayoutParams(listItemlayoutParams);
        ((TextView) view.findViewById(R.id.text)).setText("全部分类");
        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.icon_product_all);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) return;
                LocalLog.log(v);
                StatServiceUtil.trackEventWithParam("pinlei_daohang", "supply_id", "more");

                LocationUtils.getLocation(new LocationUtils.LocationListener() {
                    @Override
                    public void onSuccess(Double lat, Double lon) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=common_category&isAgent=false&jump_target=search&lat=" + lat + "&lon=" + lon + "&is_agent=" + isAgent);
                    }

                    @Override
                    public void onFailure(String msg) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=common_category&isAgent=false&jump_target=search&is_agent=" + isAgent);
                    }
                });
            }
        });
        return view;
    }

    /**
     * Invisible rather than gone, so it still takes up its weighted share of the row.
     */
    private View createPlaceholderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_horizontal_list_item, null);
        LinearLayout.LayoutParams listItemlayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        listItemlayoutParams.weight = 1;
        view.setLayoutParams(listItemlayoutParams);
        view.setVisibility(INVISIBLE);
        return view;
    }

    public void setIsAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }
}
