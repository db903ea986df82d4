/*
 * Drives the tabs of BaseTabStrip from a ViewPager of either the support library or androidx.
 * setViewPager hooks this strip's own page listener into the pager, and that listener moves the
 * indicator and then forwards every event to the caller's delegate. Tab titles come from the
 * adapter, with an optional red hint appended per index. The androidx pager wins in pageCount,
 * pageTitle and onTabClicked whenever both kinds are attached.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.cyrotec.app.plugin.common.view.widget.BaseTabStrip;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab strip of a support or an androidx pager; a tab can carry a small red hint after its title.
 */
public class PagerSlidingTabStrip extends BaseTabStrip {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Support-library pager and the delegate that hears its events after the strip.
     */
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private OnTabClickListener tabClickListener;
    /**
     * Master switch for the hints; while false, titles are the adapter's own even if hints are
     * stored.
     */
    private boolean hasUnreadMsgCount;
    /**
     * Hint text per tab index, kept until replaced.
     */
    private final Map<Integer, String> hints = new HashMap<>();
    /**
     * androidx pager and its delegate, used in place of the support pair when set.
     */
    private androidx.viewpager.widget.ViewPager xPager;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener xDelegateListener;

    /**
     * Updates the strip first and then forwards the event; scroll-state changes only go to the
     * delegate.
     */
    private final androidx.viewpager.widget.ViewPager.OnPageChangeListener xPageListener = new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPagerScrolled(position, positionOffset);
            if (xDelegateListener != null) {
                xDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
            if (xDelegateListener != null) {
                xDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (xDelegateListener != null) {
                xDelegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Mirror of xPageListener for the support pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPagerScrolled(position, positionOffset);
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        super(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a pager set earlier so it stops driving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Tabs are built from the adapter as it is now and start on the pager's current page; a
        // changed adapter needs another setViewPager.
        rebuildTabs(pager.getCurrentItem());
    }

    public void setViewPager(androidx.viewpager.widget.ViewPager pager) {
        if (xPager != null) {
            xPager.removeOnPageChangeListener(xPageListener);
        }
        xPager = pager;
        pager.addOnPageChangeListener(xPageListener);
        rebuildTabs(pager.getCurrentItem());
    }

    /**
     * The delegate replaces any earlier one; the strip keeps its own listener on the pager, so
     * setting one here does not replace it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    public void setOnPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener listener) {
        xDelegateListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Layout changes only rebuild tabs once a pager is attached; before that they take effect at
     * setViewPager.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null || xPager != null) {
            rebuildTabs(getSelectedPosition());
        }
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        if (pager != null || xPager != null) {
            rebuildTabs(getSelectedPosition());
        }
    }

    /**
     * Indicator and underline settings are drawn by the strip, so a redraw is enough; the text
     * colour below needs updateTabStyles.
     */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setTabSelectTextColor(int color) {
        selectTextColor = color;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    /** Turns the red hints after the titles on or off. */
    public void setHasUnreadMsgCount(boolean has) {
        hasUnreadMsgCount = has;
        // Resets every tab text so hints appear or vanish at once.
        refreshTitles();
    }

    /** Shows hint after the title of tab index (empty: none). */
    public void setUnreadMsgCount(int index, String hint) {
        // An empty hint removes the hint for that index on the next refresh.
        hints.put(index, hint);
        refreshTitles();
    }

    /**
     * Rewrites each existing tab's text from pageTitle.
     */
    private void refreshTitles() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setText(pageTitle(i));
        }
    }

    @Override
    protected int pageCount() {
        // With no adapter the strip counts zero pages.
        if (xPager != null) {
            return xPager.getAdapter() == null ? 0 : xPager.getAdapter().getCount();
        }
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected CharSequence pageTitle(int position) {
        CharSequence title = xPager != null ? xPager.getAdapter().getPageTitle(position) : pager.getAdapter().getPageTitle(position);
        String hint = hints.get(position);
        // Without the switch or a hint the adapter title is returned unchanged.
        if (!hasUnreadMsgCount || TextUtils.isEmpty(hint)) {
            return title;
        }
        // Example: title "News" and hint "3" give "News 3"; the space makes start 5, so both spans
        // cover index 5 to 6, only the hint.
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title).append(' ');
        int start = text.length();
        text.append(hint);
        // Opaque red at 70% of the title's text size.
        text.setSpan(new ForegroundColorSpan(0xffef4743), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    protected void onTabClicked(int position) {
        // A tab-click listener takes over the click completely; the pager is then not moved.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        } else if (xPager != null) {
            xPager.setCurrentItem(position);
        } else {
            pager.setCurrentItem(position);
        }
    }
}
