/*
 * Gives each list item a left and right inset of space plus the px_4 dimension, a bottom gap of
 * space and no top gap; the dimension is read from the item view's resources on every call.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.ymt_main.R;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space + (int) view.getResources().getDimension(R.dimen.px_4);
        outRect.right = space + (int) view.getResources().getDimension(R.dimen.px_4);
        outRect.bottom = space;
        outRect.top = 0;
    }
}
