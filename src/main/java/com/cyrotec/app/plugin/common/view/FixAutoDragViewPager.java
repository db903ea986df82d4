/*
 * Wraps ViewPager's touch interception and touch handling in try/catch. An
 * IllegalArgumentException thrown inside either one is dropped, and the event is reported as not
 * handled instead of crashing. Only that exception type is caught; any other exception still
 * propagates.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that swallows the touch errors some devices raise while a page is auto-scrolled
 * under the finger.
 */
public class FixAutoDragViewPager extends ViewPager {

    public FixAutoDragViewPager(Context context) {
        super(context);
    }

    public FixAutoDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the children instead of taking it for paging.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
