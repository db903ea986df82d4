/*
 * Pages the thumbnail banner's large pictures, one image view per entry, loaded from its image
 * URL, that opens the entry's target URL on click. Each time the pager sets its primary page,
 * every thumbnail view is faded except the one at the same index, which is drawn opaque.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.List;

/**
 * The big pictures of the thumbnail banner; the thumbnail of the shown page is opaque, the
 * others are faded.
 */
public class MainPageThumBannerViewPagerAdapter extends PagerAdapter {
    /**
     * Alpha for thumbnails whose index differs from the shown page.
     */
    private static final float FADED_ALPHA = 0.5f;
    private final Context context;
    private final List<MainPageListDataEntity> items;
    private final ImageView[] thumbViews;

    public MainPageThumBannerViewPagerAdapter(Context context, List<MainPageListDataEntity> items, ImageView[] thumbViews) {
        this.context = context;
        this.items = items;
        this.thumbViews = thumbViews;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final MainPageListDataEntity item = items.get(position);
        // A new view per page; destroyItem removes it and isViewFromObject matches the returned
        // view itself, so the view also serves as the page key.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadManager.loadImage(context, item.img, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click check is keyed on this listener's own hash code; rejected
                // clicks and entries with an empty target URL do nothing.
                if (!XClickUtil.isFastDoubleClick(hashCode(), v) && !TextUtils.isEmpty(item.target_url)) {
                    PluginWorkHelper.jump(item.target_url);
                }
            }
        });
        // The page must be in the container before it is returned, since destroyItem later removes
        // this same view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // A null thumbnail array skips fading entirely, and null slots inside it are skipped one
        // by one.
        if (thumbViews == null) {
            return;
        }
        // With page 2 shown, thumbnail 2 gets alpha 1 and the rest 0.5; if the array is shorter
        // than the page count, later pages leave every thumbnail faded.
        for (int i = 0; i < thumbViews.length; i++) {
            if (thumbViews[i] != null) {
                thumbViews[i].setAlpha(i == position ? 1f : FADED_ALPHA);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
