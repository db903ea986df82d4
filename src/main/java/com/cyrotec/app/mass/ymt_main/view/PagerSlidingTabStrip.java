package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The indicator under a row of equally wide tabs (e.g. banner thumbnails): a bar that follows
 * the pager's scroll from tab to tab.
 */
public class PagerSlidingTabStrip extends View implements ViewPager.OnPageChangeListener {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int tabWidth;
    private int tabRightMargin;
    private int dividerWidth;
    private int position;
    private float positionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (context.getResources().getDisplayMetrics().density * 2);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        positionOffset = 0;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        invalidate();
    }

    public void setTabRightMargin(int tabRightMargin) {
        this.tabRightMargin = tabRightMargin;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = tabWidth + tabRightMargin + dividerWidth;
        float left = getPaddingLeft() + (position + positionOffset) * step;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
