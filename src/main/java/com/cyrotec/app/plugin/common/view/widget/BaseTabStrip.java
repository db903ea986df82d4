/*
 * Scrollable tab row. Subclasses supply the page count and titles and feed pager events into it.
 * rebuildTabs creates one TextView per page in tabsContainer. onPagerScrolled moves the indicator
 * between two tabs and redraws, while onPagerSelected restyles the tabs and scrolls the selected
 * one toward the middle. onDraw paints a full-width underline, then the indicator bar, both at the
 * bottom edge.
 */
package com.cyrotec.app.plugin.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of page titles above a pager, with an indicator under the current page that follows the
 * pager's scrolling. Subclasses connect it to their kind of pager.
 */
public abstract class BaseTabStrip extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected final List<TextView> tabs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * currentPosition and currentOffset follow the pager's scrolling for drawing the indicator.
     * selectedPosition can differ from them mid-swipe, and it decides which tab is styled as
     * selected.
     */
    private int currentPosition;
    private float currentOffset;
    private int selectedPosition;

    protected int indicatorColor = 0xff00ac8b;
    protected int indicatorHeight;
    /** 0: as wide as the tab. */
    protected int indicatorWidth;
    protected int underlineColor = 0x1a000000;
    /**
     * This height is in pixels and is not scaled by density.
     */
    protected int underlineHeight = 1;
    protected int dividerWidth;
    protected int textColor = 0xff666666;
    protected int selectTextColor = 0xff333333;
    protected float textSize;
    protected float selectTextSize;
    protected int tabPadding;
    protected boolean shouldExpand;

    public BaseTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so tabs laid out with
        // shouldExpand can share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the ViewGroup skips onDraw, and neither the underline nor the indicator is
        // painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        // 14sp converted to pixels, because updateTabStyles sets text sizes in pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectTextSize = textSize;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract int pageCount();

    protected abstract CharSequence pageTitle(int position);

    /** The user tapped a tab. */
    protected abstract void onTabClicked(int position);

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Call this after the pager's pages change. current is used as both position and selection
     * without a range check; onDraw skips an out-of-range position.
     */
    protected void rebuildTabs(int current) {
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < pageCount(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(pageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            // With shouldExpand, each tab gets equal weight across the full width. Otherwise tabs
            // take their text width and the strip scrolls.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // dividerWidth is a gap between neighbouring tabs, so the first tab gets none.
            if (i > 0) {
                params.leftMargin = dividerWidth;
            }
            tabsContainer.addView(tab, params);
            tabs.add(tab);
        }
        currentPosition = current;
        currentOffset = 0;
        selectedPosition = current;
        updateTabStyles();
    }

    /**
     * offset is the fraction of the way from position toward position + 1. Only the drawing
     * changes here, not the tab styles.
     */
    protected void onPagerScrolled(int position, float offset) {
        currentPosition = position;
        currentOffset = offset;
        invalidate();
    }

    protected void onPagerSelected(int position) {
        selectedPosition = position;
        updateTabStyles();
        // The scroll target is the tab's left edge minus half the spare width, which centres the
        // tab. For example, a 200px tab at 600 in a 1080px strip gives 600 − 440 = 160. The result
        // is clamped at 0 for tabs near the start.
        if (position >= 0 && position < tabs.size()) {
            View tab = tabs.get(position);
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == selectedPosition;
            // Padding is reapplied on every restyle, so a changed tabPadding takes effect on the
            // next call.
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(selected ? selectTextColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectTextSize : textSize);
        }
        invalidate();
    }

    public void setTextSize(int px) {
        textSize = px;
        // Raises the selected size to the new normal size when it is smaller, and never lowers it.
        if (selectTextSize < px) {
            selectTextSize = px;
        }
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole container, which can be wider than the visible strip when
        // the tabs scroll.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        if (tabs.isEmpty() || currentPosition >= tabs.size()) {
            return;
        }
        View current = tabs.get(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-swipe, both edges move linearly toward the next tab's edges. For example, offset
        // 0.25 from a tab at 0–200 toward one at 200–320 gives 50–230.
        if (currentOffset > 0 && currentPosition + 1 < tabs.size()) {
            View next = tabs.get(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // A fixed indicatorWidth keeps the bar that wide, centred on the interpolated span. For
        // example, a width of 40 over 50–230 gives 120–160.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
