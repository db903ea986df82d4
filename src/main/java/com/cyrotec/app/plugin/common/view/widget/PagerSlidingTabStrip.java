/*
 * Tab strip bound to a ViewPager: the page count and titles come from the pager's adapter, and
 * page scrolls and selections go to BaseTabStrip's onPagerScrolled and onPagerSelected. A tab
 * click selects its page.
 */
package com.cyrotec.app.plugin.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.plugin.common.entity.MainPageTag;

/**
 * Tab strip of a pager. A pager adapter without page titles can give its tabs through
 * MixTabProvider.
 */
public class PagerSlidingTabStrip extends BaseTabStrip {

    public interface MixTabProvider {
        MainPageTag getTag(int position);
    }

    private ViewPager pager;
    /**
     * A single listener instance, so the same object can be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPagerScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        super(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches from the previous pager before attaching to the new one, which must not be null,
     * then rebuilds the tabs around the pager's current page.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        rebuildTabs(pager.getCurrentItem());
    }

    /** height of the indicator and its width (0: the tab's width), in pixels. */
    public void setIndicatorHeight(int height, int width) {
        indicatorHeight = height;
        indicatorWidth = width;
        invalidate();
    }

    public void setTabPaddingLeftRight(int padding) {
        tabPadding = padding;
        updateTabStyles();
    }

    public void setTextSelectSize(int px) {
        selectTextSize = px;
        updateTabStyles();
    }

    @Override
    protected int pageCount() {
        // 0 until a pager with an adapter is set.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The adapter's own title wins. A null title falls back to the refresh_text of the
     * MixTabProvider's tag, and stays null when the adapter is not a provider or its tag is null.
     * Reads the pager and adapter without null checks.
     */
    @Override
    protected CharSequence pageTitle(int position) {
        PagerAdapter adapter = pager.getAdapter();
        CharSequence title = adapter.getPageTitle(position);
        if (title == null && adapter instanceof MixTabProvider) {
            MainPageTag tag = ((MixTabProvider) adapter).getTag(position);
            title = tag == null ? null : tag.refresh_text;
        }
        return title;
    }

    @Override
    protected void onTabClicked(int position) {
        // The resulting page change comes back to the strip through pageListener.
        pager.setCurrentItem(position);
    }
}
