package com.cyrotec.app.plugin.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces list items: type 1 puts the space after each item but the last (a row), type 4 puts half
 * of it on every side (a grid); other types put it under each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private int spaceType;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spaceType == 1) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(0, 0, position == state.getItemCount() - 1 ? 0 : space, 0);
        } else if (spaceType == 4) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
