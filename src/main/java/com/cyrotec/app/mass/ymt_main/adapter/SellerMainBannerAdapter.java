/*
 * Turns a list of adverts into image pages for a FixAutoDragViewPager and also listens to that
 * pager. With n > 1 adverts there are n + 2 pages, and realIndex maps every page to an advert.
 * When scrolling stops on one of the two extra pages, onPageScrollStateChanged jumps without
 * animation to the matching real page. onPageSelected keeps the dots in step by widening the new
 * dot and narrowing the previous one.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.AdMateriel;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FixAutoDragViewPager;
import com.cyrotec.app.stat.StatServiceUtil;

import java.util.List;

/**
 * Pages of an advert banner that loops: with more than one advert, page 0 repeats the last one
 * and the page after the last repeats the first, and the pager jumps back to the real page once
 * it settles there. The dot of the shown advert is drawn long.
 */
public class SellerMainBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final ImageView[] dots;
    private final List<AdMateriel> materials;
    private final FixAutoDragViewPager viewPager;
    private int bannerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private String fromPage = "";
    /**
     * Index into dots of the dot drawn selected; it starts at 0, so dot 0 counts as selected
     * before any page change.
     */
    private int selectedDot;

    public SellerMainBannerAdapter(ImageView[] dots, List<AdMateriel> materials, FixAutoDragViewPager viewPager) {
        this.dots = dots;
        this.materials = materials;
        this.viewPager = viewPager;
        // The adapter registers itself on the pager here, so creating it is enough for the dots
        // and loop jumps to follow page changes.
        viewPager.addOnPageChangeListener(this);
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage == null ? "" : fromPage;
    }

    private boolean loops() {
        return materials.size() > 1;
    }

    private int realIndex(int position) {
        if (!loops()) {
            return position;
        }
        int size = materials.size();
        // Page 1 is advert 0 and the extra pages wrap. With 3 adverts, page 0 gives (-1 % 3 + 3) %
        // 3 = 2, the last advert, and page 4 gives (3 % 3 + 3) % 3 = 0, the first. The inner +
        // size is needed because Java's % keeps the sign, so -1 % 3 is -1.
        return ((position - 1) % size + size) % size;
    }

    @Override
    public int getCount() {
        // Two extra pages exist only when looping: 1 advert gives 1 page, and none gives 0.
        return loops() ? materials.size() + 2 : materials.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final AdMateriel material = materials.get(realIndex(position));
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // bannerWidth and bannerHeight are read when a page is built, so their setters affect only
        // pages instantiated afterwards; both default to MATCH_PARENT.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, bannerHeight));
        ImageLoadManager.loadImage(container.getContext(), material.img_url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                // The event is tracked on every accepted tap, even for an advert without a url;
                // the jump happens only when url is non-empty.
                StatServiceUtil.trackEvent(fromPage, "banner", material.ad_title);
                if (!TextUtils.isEmpty(material.url)) {
                    PluginWorkHelper.jump(material.url);
                }
            }
        });
        container.addView(imageView);
        // The ImageView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem removes the object as a view.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onPageSelected(int position) {
        int dot = realIndex(position);
        // After a jump from an extra page, the real page has the same realIndex as the selected
        // dot, so nothing is restyled. An index past the last dot is skipped, so fewer dots than
        // adverts cannot overrun the array.
        if (dot == selectedDot || dot >= dots.length) {
            return;
        }
        styleDot(selectedDot, false);
        styleDot(dot, true);
        selectedDot = dot;
    }

    private void styleDot(int index, boolean selected) {
        ImageView dot = dots[index];
        ViewGroup.LayoutParams lp = dot.getLayoutParams();
        // A selected dot takes the px_38 width and the guide_long background, others px_12 and
        // guide_black; the params are set back so the new width is applied.
        lp.width = dot.getResources().getDimensionPixelSize(selected ? R.dimen.px_38 : R.dimen.px_12);
        dot.setLayoutParams(lp);
        dot.setBackgroundResource(selected ? R.drawable.guide_long : R.drawable.guide_black);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumps wait for SCROLL_STATE_IDLE so the swipe onto an extra page finishes before the
        // silent switch; a non-looping banner has no extra pages to leave.
        if (state != ViewPager.SCROLL_STATE_IDLE || !loops()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            // With 3 adverts, page 0 (a copy of advert 2) jumps to page 3, and page 4 (a copy of
            // advert 0) jumps to page 1; false turns off the animation so the switch is not seen.
            viewPager.setCurrentItem(materials.size(), false);
        } else if (current == materials.size() + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Left empty; only page selection and scroll state matter here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
