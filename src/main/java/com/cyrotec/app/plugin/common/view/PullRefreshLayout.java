/*
 * Adds pull-to-refresh to a FrameLayout whose first child besides its own header is the content.
 * The touch handlers take over a downward drag only when the content cannot scroll further up, and
 * then move the header and content together at half the finger's distance. State runs from IDLE
 * through PULLING and CAN_REFRESH to REFRESHING. Each change updates the header text and calls the
 * subclass's onStateChanged, and setRefreshing lets code start or end a refresh directly.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-down refresh around one content view: pulling the content down (while it is at its top)
 * shows a header; released past the header's height it refreshes until setRefreshing(false).
 */
abstract class PullRefreshLayout extends FrameLayout {

    /**
     * States passed to onStateChanged; REFRESHING locks out touch handling until
     * setRefreshing(false).
     */
    static final int IDLE = 0;
    static final int PULLING = 1;
    static final int CAN_REFRESH = 2;
    static final int REFRESHING = 3;

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private int state = IDLE;
    /**
     * true only when the refresh came from a user's release, false when setRefreshing started it.
     */
    private boolean pulledByUser;
    private int headerOffset;
    private float downY;
    /**
     * Current pull distance in pixels, applied to both content and header by moveTo.
     */
    private float offset;

    PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header height of 56 dp, also the pull needed to refresh, for example 112 pixels at
        // density 2.
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xff999999);
        // Added in the constructor, so the header is a child before any content.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // Starts fully hidden above the top edge.
        header.setTranslationY(-headerHeight);
    }

    abstract void onStateChanged(int state, View header);

    boolean isPulledByUser() {
        return pulledByUser;
    }

    /** Height of a bar laid over the top of this layout; the header shows below it. */
    void setHeaderOffset(int offset) {
        headerOffset = offset;
        // Re-applies the current pull so the header moves to the new offset at once.
        moveTo(this.offset);
    }

    /**
     * Returns the first child that is not the header, or null when there is none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Checks the view and every visible descendant, so a nested list that can still scroll up
     * blocks the pull.
     */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // No pulling while disabled, refreshing or empty.
        if (!isEnabled() || state == REFRESHING || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The drag is taken over only when it has moved down more than the touch slop and
            // nothing in the content can scroll up.
            return ev.getY() - downY > touchSlop && !canScrollUp(content);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull moves at half the finger's distance and never goes negative: 240 pixels
                // down gives an offset of 120, past a 112-pixel header, so the state becomes
                // CAN_REFRESH.
                moveTo(Math.max(0, (ev.getY() - downY) / 2));
                setState(offset >= headerHeight ? CAN_REFRESH : offset > 0 ? PULLING : IDLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a release, so one that comes in CAN_REFRESH starts a
                // refresh as well.
                if (state == CAN_REFRESH) {
                    pulledByUser = true;
                    // Holds the header fully in view while refreshing.
                    moveTo(headerHeight);
                    setState(REFRESHING);
                } else {
                    moveTo(0);
                    setState(IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // At offset 0 the header sits just above headerOffset and out of view; at a full header
        // height its top lines up with headerOffset.
        header.setTranslationY(headerOffset + offset - headerHeight);
    }

    private void setState(int newState) {
        // Repeated states are dropped, so onStateChanged fires only on a real change even though
        // every move calls this.
        if (state == newState) {
            return;
        }
        state = newState;
        header.setText(newState == REFRESHING ? "正在刷新..." : newState == CAN_REFRESH ? "释放立即刷新" : "下拉刷新");
        onStateChanged(newState, header);
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** true shows the refreshing header without asking the listener; false closes it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Already refreshing: nothing moves and pulledByUser keeps its value.
            if (state != REFRESHING) {
                pulledByUser = false;
                moveTo(headerHeight);
                setState(REFRESHING);
            }
        } else if (state != IDLE) {
            pulledByUser = false;
            moveTo(0);
            setState(IDLE);
        }
    }
}
