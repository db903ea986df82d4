/*
 * A banner of fixed height with a white search label pinned to its bottom edge, both built in the
 * constructor. setupView chooses the banner image and the banner's tap target from the entity. The
 * search label always opens the supply search, whatever the entity holds.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.plugin.common.entity.MainPageListDataEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

/**
 * A banner picture (the first entry, else the module's default banner) with a search box on
 * it; the picture opens its entry, the box opens the supply search.
 */
public class MainPageBannerWithSearchView extends FrameLayout {
    private final ImageView bannerView;
    private final TextView searchView;

    public MainPageBannerWithSearchView(Context context) {
        super(context);
        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner fills the width and takes its height from the px_300 dimension.
        addView(bannerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_300)));
        int margin = getResources().getDimensionPixelSize(R.dimen.px_24);
        searchView = new TextView(context);
        searchView.setBackgroundColor(0xffffffff);
        searchView.setPadding(margin, margin / 2, margin, margin / 2);
        searchView.setText("搜索货品");
        searchView.setTextColor(getResources().getColor(R.color.color_999999));
        LayoutParams searchParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The label is inset from both sides and from the bottom by the same margin.
        searchParams.setMargins(margin, 0, margin, margin);
        addView(searchView, searchParams);
        searchView.setOnClickListener(v -> {
            if (!XClickUtil.isFastDoubleClick(hashCode(), v)) {
                PluginWorkHelper.goSearchForSupply();
            }
        });
    }

    public void setupView(MainPageDataPageStructEntity entity) {
        // A null entity hides the whole view.
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // first is null when list_data is null or empty.
        final MainPageListDataEntity first = entity.list_data == null || entity.list_data.isEmpty() ? null : entity.list_data.get(0);
        // The image comes from the first entry's img, else from default_banner. Otherwise the
        // image is cleared, so an earlier picture does not remain after a repeat setup.
        if (first != null && !TextUtils.isEmpty(first.img)) {
            ImageLoadManager.loadImage(getContext(), first.img, bannerView);
        } else if (!TextUtils.isEmpty(entity.default_banner)) {
            ImageLoadManager.loadImage(getContext(), entity.default_banner, bannerView);
        } else {
            bannerView.setImageDrawable(null);
        }
        // Each call replaces the listener, which captures first. A tap does nothing when there is
        // no first entry or it has no URL, even if default_banner is shown.
        bannerView.setOnClickListener(v -> {
            if (!XClickUtil.isFastDoubleClick(hashCode(), v) && first != null && !TextUtils.isEmpty(first.target_url)) {
                PluginWorkHelper.jump(first.target_url);
            }
        });
    }
}
