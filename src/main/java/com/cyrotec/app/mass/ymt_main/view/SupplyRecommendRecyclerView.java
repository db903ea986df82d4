/*
 * Keeps the layout state of a YMTStaggeredGridLayoutManager across detach and reattach.
 * onDetachedFromWindow takes a snapshot before the base class detaches, and
 * restoreSaveStateIfPossible gives that snapshot back to the current layout manager when a caller
 * asks for it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Saves the staggered grid layout state when detached so it can be restored later.
 */
public class SupplyRecommendRecyclerView extends RecyclerView{


    public SupplyRecommendRecyclerView(Context context) {
        super(context);
    }

    public SupplyRecommendRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplyRecommendRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Parcelable savedLayoutState;

    @Override
    protected void onDetachedFromWindow() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof YMTStaggeredGridLayoutManager) {
            // The snapshot is taken before super.onDetachedFromWindow, while the view is still
            // attached; any other layout manager leaves the previous snapshot unchanged.
            savedLayoutState = layoutManager.onSaveInstanceState();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Restores only when a snapshot exists and the current manager is the staggered type. The
     * snapshot is not cleared, so repeated calls apply the same state again.
     */
    public void restoreSaveStateIfPossible() {
        if (savedLayoutState != null) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof YMTStaggeredGridLayoutManager && savedLayoutState != null) {
                layoutManager.onRestoreInstanceState(savedLayoutState);
            }
        }
    }
}
