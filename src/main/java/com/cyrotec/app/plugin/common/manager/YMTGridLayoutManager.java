package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that survives the inconsistent-adapter error RecyclerView throws when its data changes
 * during a layout pass: the pass is dropped and the next one lays out the new data.
 */
public class YMTGridLayoutManager extends GridLayoutManager {

    public YMTGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("YMTGridLayoutManager", "layout dropped", e);
        }
    }
}
