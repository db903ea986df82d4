/*
 * Draws the theme's list divider drawable as a RecyclerView item decoration. In vertical mode, a
 * horizontal line is drawn under each child at adapter position 2 or later, across the parent's
 * width minus its padding. getItemOffsets reserves exactly that height under the same items, so
 * the line sits in the gap and does not cover the content. In horizontal mode, a vertical bar is
 * drawn after every child, and the same width is reserved to its right.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BCDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * There is one attribute, so the divider is read at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    public BCDividerItemDecoration(Context context, int orientation) {
        // The divider is taken from the context's theme, and the TypedArray is recycled once the
        // drawable has been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws before mOrientation is changed.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //前两项下方不画分隔线
            if (parent.getChildAdapterPosition(child) >= 2) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Every child, the last one included, gets a bar starting at its right edge plus its
            // right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = 0;
        if (mOrientation == VERTICAL_LIST) {
            outRect.right = 0;
            // The offset is keyed on the adapter position, as in drawVertical, so the reserved
            // space and the drawn line apply to the same items.
            if (parent.getChildAdapterPosition(view) < 2) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = mDivider.getIntrinsicHeight();
            }
        } else {
            outRect.bottom = 0;
            outRect.right = mDivider.getIntrinsicWidth();
        }
    }

    public void setDivider(Drawable divider) {
        // A null drawable is rejected here, since the draw and offset code calls methods on
        // mDivider.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = divider;
    }
}
