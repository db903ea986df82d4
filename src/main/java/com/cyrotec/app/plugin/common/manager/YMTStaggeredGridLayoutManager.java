package com.cyrotec.app.plugin.common.manager;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid that survives the inconsistent-adapter error RecyclerView throws when its
 * data changes during a layout pass: the pass is dropped and the next one lays out the new data.
 */
public class YMTStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public YMTStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("YMTStaggeredGridLayoutManager", "layout dropped", e);
        }
    }
}
