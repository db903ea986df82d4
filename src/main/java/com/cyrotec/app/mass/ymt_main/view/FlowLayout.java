/*
 * Lays out children in rows and wraps to a new row when the next child would pass the available
 * width. onMeasure walks the visible children, sums row heights and gaps, and records the widest
 * row. onLayout repeats the same walk with the measured sizes to place each child. Both passes
 * skip GONE children and put the gap only between neighbours, so the rows they find match.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children are 8dp apart in both directions.
 */
public class FlowLayout extends ViewGroup {
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap in pixels is 8dp times the screen density, truncated; a density of 2.75 gives 22
        // px.
        spacing = (int) (context.getResources().getDisplayMetrics().density * 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width has no limit, so every child goes on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxLineWidth = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 check keeps a child wider than the row on a row of its own rather
            // than leaving an empty row before it. For example, with a limit of 300, a gap of 20
            // and a row already 200 wide, a child of 100 needs 320 and wraps.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
                // The finished row's height and one vertical gap are added; the row counters then
                // restart.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row adds no trailing gap, only its height and the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Under UNSPECIFIED the content width plus padding is used as is; otherwise resolveSize
        // takes the EXACTLY size or caps the width at the AT_MOST size.
        int width = unbounded ? usedWidth + getPaddingLeft() + getPaddingRight()
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is relative to this view's own left edge, because children are placed in
        // local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x > getPaddingLeft() means the row already holds a child, which matches the
            // lineWidth > 0 rule in onMeasure.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // x keeps a trailing gap after each child, so the wrap test above needs no separate
            // spacing term.
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
