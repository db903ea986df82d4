/*
 * Extends StaggeredGridLayoutManager and overrides two callbacks, wrapping each base call in a
 * try/catch. The two constructors mirror the base class: one for inflation from XML attributes,
 * and one taking span count and orientation.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.Trace;

/**
 * Catches and logs exceptions thrown by the base layout manager
 * during layout and scroll state changes.
 */
public class YMTStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public YMTStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public YMTStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the base layout throws, the exception is logged with Trace and LocalLog, and the
            // rest of that layout pass is skipped instead of the exception reaching RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LocalLog.log(e);
            Trace.d("ymt main page waterfull onlayout error", e.getMessage());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        try {
            // Same handling for scroll-state changes: a thrown exception is logged, and the
            // remaining base work for that state change is skipped.
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            LocalLog.log(e);
            Trace.d("ymt main page waterfull onscrollstate error", e.getMessage());
        }
    }
}
