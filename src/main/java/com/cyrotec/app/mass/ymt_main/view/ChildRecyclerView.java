/*
 * Extends LoadMoreRecyclerView with a running vertical scroll total and two overridable hooks,
 * both fed by one scroll listener added in the constructor. initTotalDy resets the total, and
 * findParentRecyclerView walks up the view tree to the enclosing ParentRecyclerView.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;

/**
 * A paged list inside the last row of a ParentRecyclerView. It counts its own scroll distance,
 * and passes its scrolls to onScroll and its scroll state changes to onScrolled.
 */
public class ChildRecyclerView extends LoadMoreRecyclerView {
    /**
     * Sum of every dy since creation or the last initTotalDy: scrolls down add, scrolls up
     * subtract.
     */
    private int totalDy;

    public ChildRecyclerView(Context context) {
        super(context, null);
        // Lets this list take part in nested scrolling with the ancestors that support it.
        setNestedScrollingEnabled(true);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Counted before the hook runs, so an override of onScroll already sees the
                // updated getTotalDy.
                totalDy += dy;
                onScroll(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Qualified with ChildRecyclerView.this so this class's onScrolled is called
                // rather than the listener's own; it receives the new scroll state, not a
                // distance.
                ChildRecyclerView.this.onScrolled(recyclerView, newState);
            }
        });
    }

    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrolled(RecyclerView recyclerView, int newState) {
    }

    @Override
    public int getTotalDy() {
        return totalDy;
    }

    public void initTotalDy() {
        totalDy = 0;
    }

    public ParentRecyclerView findParentRecyclerView() {
        ViewParent parent = getParent();
        // Stops at the first ParentRecyclerView ancestor; if there is none, the walk ends at null
        // and null is returned.
        while (parent != null && !(parent instanceof ParentRecyclerView)) {
            parent = parent.getParent();
        }
        return (ParentRecyclerView) parent;
    }
}
