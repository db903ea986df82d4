package com.cyrotec.app.plugin.common.view.widget;

import android.view.View;

/**
 * What HeaderViewPager needs from the page under its header.
 */
public class HeaderScrollHelper {

    /** A page whose scrolling view decides when the header may come back down. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private HeaderScrollHelper() {
    }

    /** True when the container's view is scrolled to its top (or there is none). */
    static boolean isTop(ScrollableContainer container) {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
