/*
 * Tracks the finger's vertical direction in dispatchTouchEvent and uses it in
 * onInterceptTouchEvent. While the list is scrolled to the very top and the finger is not moving
 * up, the view intercepts the gesture from its children. Dispatch runs before interception, so the
 * direction flag always reflects the current move event.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.view.SaveStatesRecyclerView;

public class RecommendRecyclerView extends SaveStatesRecyclerView {
    private View headerView;
    private int lastY;
    private int activePointerId;
    private boolean isMovingUp = false;

    public RecommendRecyclerView(Context context) {
        super(context);
    }

    public RecommendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendRecyclerView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true only for a StaggeredGridLayoutManager whose first visible position in the first
     * span is 0 and whose first child's Y equals the px_24 dimension. An empty list also counts as
     * at the top. Any other layout manager returns false.
     */
    public boolean canPullDown() {
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(null);
            if (getChildCount() > 0) {
                return getChildAt(0).getY() == getResources().getDimensionPixelSize(R.dimen.px_24) && positions[0] == 0; //只有第一项可见且位于顶部时才可下拉
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canPullDown() && !isMovingUp) {
            // Clears any earlier disallow request from a child, so ancestors may intercept again
            // during the pull.
            requestDisallowInterceptTouchEvent(false);
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                lastY = (int) (ev.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // The tracked pointer may have been lifted, so a missing or out-of-range index
                // leaves the direction flag as it was.
                if ((pointerIndex < 0) || (pointerIndex >= MotionEventCompat.getPointerCount(ev))) {
                    break;
                }
                int y = (int) (MotionEventCompat.getY(ev, pointerIndex) + 0.5f);
                int dy = y - lastY;
                // Y grows downward, so a negative dy means the finger moved up. For example, going
                // from lastY 300 to y 280 gives dy -20 and sets isMovingUp.
                if (dy < 0) {
                    isMovingUp = true;
                } else if (dy >= 0) {
                    isMovingUp = false;

                }
                lastY = y;
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
