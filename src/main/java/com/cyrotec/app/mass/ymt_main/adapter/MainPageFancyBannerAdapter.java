/*
 * Supplies the cover-flow banner with image views for main page entries. With more than one entry,
 * getCount reports Integer.MAX_VALUE and getItem wraps each position by modulo, so the flow can
 * scroll on and on over the same few pictures.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.view.fancycoverflow.FancyCoverFlowAdapter;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.ArrayList;

/**
 * Pictures of the cover-flow banner. With two or more items the flow loops, so positions run far
 * past the list and wrap around it.
 */
public class MainPageFancyBannerAdapter extends FancyCoverFlowAdapter {
    private final Context context;
    private final ArrayList<MainPageListDataEntity> items;

    public MainPageFancyBannerAdapter(Context context, ArrayList<MainPageListDataEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Three entries give Integer.MAX_VALUE; one entry gives 1, so a single picture does not
        // loop.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public MainPageListDataEntity getItem(int position) {
        // Position 7 with three entries maps to entry 7 % 3 = 1.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        // The raw position, not the wrapped one, so each looped copy of an entry keeps its own id.
        return position;
    }

    @Override
    public View getItemView(int position, View reusableView, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView; size, scale type and picture are
        // set again on every call, so no stale image stays.
        ImageView imageView = reusableView instanceof ImageView ? (ImageView) reusableView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.px_646),
                context.getResources().getDimensionPixelSize(R.dimen.px_368)));
        // FIT_XY stretches each picture to the fixed size from the two dimension resources.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoadManager.loadImage(context, getItem(position).img, imageView);
        return imageView;
    }
}
