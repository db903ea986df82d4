/*
 * Adds a fixed-size left offset to RecyclerView items, either to every item or, after
 * setApplyToAll(false), to every item except those treated as first in a row.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private boolean applyToAll = true;

    public LeftSpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setApplyToAll(boolean yes) {
        applyToAll = yes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        if (applyToAll || !isFirstInRow(view, parent)) {

            outRect.left = space;
        }

    }

    private boolean isFirstInRow(View view, RecyclerView parent) {

        boolean firstInRow = true;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int numColums = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // In a grid, positions divisible by the span count start a row: with 3 spans,
            // positions 0, 3 and 6 get no offset.
            if (parent.getChildPosition(view) % numColums != 0) {

                firstInRow = false;
            }

        } else {
            // For any other layout manager only position 0 counts as first.
            if (parent.getChildPosition(view) != 0) {

                firstInRow = false;
            }
        }
        return firstInRow;
    }
}
