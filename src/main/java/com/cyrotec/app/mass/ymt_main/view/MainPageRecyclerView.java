/*
 * A RecyclerView that can give a header view a white or transparent background so the tab strip
 * looks pinned or not. Touch interception and vertical scroll checks return the base RecyclerView
 * results unchanged.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MainPageRecyclerView extends RecyclerView {

    /**
     * Read only by setTabBackground, which does nothing while this is null.
     */
    private View headerView;

    private boolean interceptEnabled = false;

    private int touchDownX;
    private int touchDownY;

    public MainPageRecyclerView(Context context) {
        super(context);
    }

    public MainPageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Gives the header's tab strip a white background (pinned) or none (list at the top). */
    public void setTabBackground(boolean show) {
        if (headerView != null) {
            // White when show is true and transparent otherwise, so a call with false undoes an
            // earlier call with true.
            headerView.setBackgroundColor(show ? Color.WHITE : Color.TRANSPARENT);
        }
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns RecyclerView's own decision, so interception works as in the base class.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates to RecyclerView, so scroll checks report the list's actual scroll state.
        return super.canScrollVertically(direction);
    }

}
