/*
 * Lets a header (the first child) scroll out of view before the page below it moves, by scrolling
 * this whole layout up to the header's measured height. onMeasure sets maxY and grows the layout
 * by that height. scrollTo clamps every scroll into 0..maxY. dispatchTouchEvent decides on each
 * move whether the finger drives the header or the children. Before the header is pulled back
 * down, the current ScrollableContainer is asked whether its page is at the top, and a listener
 * hears each scroll change.
 */
package com.cyrotec.app.plugin.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls; once the header is gone the rest sticks at the top ("stickied"). Scrolling down brings
 * the header back once the current page is at its top. The last child should take the remaining
 * height (weight 1); it is given the height the header frees.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Checked on every downward move; null counts as being at the top, so the header then comes
     * back freely.
     */
    private HeaderScrollHelper.ScrollableContainer container;
    private OnScrollListener scrollListener;
    private final int touchSlop;
    /**
     * Header height from the last measure, and the scroll limit; 0 when there is no visible
     * header.
     */
    private int maxY;
    /**
     * Touch y of the previous move, shifted by the rounding remainder of the last header step.
     */
    private float lastY;
    /**
     * Touch y of the down event; the drag starts only once the finger is more than touchSlop away
     * from it.
     */
    private float downY;
    /**
     * True while this view, not its children, consumes the gesture.
     */
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * False without a header, since maxY is then 0.
     */
    public boolean isStickied() {
        return maxY > 0 && getScrollY() >= maxY;
    }

    /** Scrolls the header fully away. */
    public void scrollBottom() {
        scrollTo(0, maxY);
    }

    /**
     * Measures the header at its natural height, then measures itself at the given height plus
     * that height, so what follows the header still fills the screen once the header is scrolled
     * away. For example, 800 px given and a 200 px header measure the layout at 1000 px. A header
     * that shrank pulls the scroll back to the new limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null || header.getVisibility() == GONE) {
            maxY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        maxY = header.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    /**
     * Clamps y into 0..maxY and skips scrolls to the current position, so onScrollChanged fires
     * only for real moves.
     */
    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, maxY));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up.
                float dy = lastY - y;
                lastY = y;
                // Either the finger moves up while the header still shows, or it moves down while
                // the header is partly hidden and the page is at its top.
                boolean moveHeader = dy > 0 && getScrollY() < maxY
                        || dy < 0 && getScrollY() > 0 && HeaderScrollHelper.isTop(container);
                // Once dragging, every qualifying move scrolls, even one that stays within
                // touchSlop.
                if (moveHeader && (dragging || Math.abs(y - downY) > touchSlop)) {
                    if (!dragging) {
                        dragging = true;
                        // The children get a cancel so they drop the gesture they started.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    int step = Math.round(dy);
                    scrollTo(0, getScrollY() + step);
                    // Carries the rounding remainder: dy 2.6 scrolls 3 and sets lastY 0.4 below y,
                    // so the next move's dy is 0.4 smaller.
                    lastY = y + dy - step;
                    return true;
                }
                // The header can no longer move (fully away, or the page is not at its top), so
                // the children get a fresh down here and take the rest of the gesture.
                if (dragging) {
                    dragging = false;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    boolean handled = super.dispatchTouchEvent(down);
                    down.recycle();
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a header drag is consumed here; the children already had a cancel.
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
