/*
 * Draws five stars in a row, each starSize square with starPadding between them, and measures
 * itself to fit them plus its padding. Each star is first drawn grey, then its filled part is
 * redrawn in the "on" colour through a clip that covers the whole star or only its left half. The
 * score is clamped to 0..5. When the view is selectable, lifting a finger sets the score to the
 * star under it and calls performClick.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to a score (halves count); when selectable, a tap sets the score.
 * Star type 2 draws the small grey-and-orange style, other types the yellow style.
 */
public class FiveStarsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float score;
    private boolean selectable = true;
    private int starSize;
    private int starPadding;
    private int starType;

    public FiveStarsView(Context context) {
        this(context, null);
    }

    public FiveStarsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = (int) (16 * getResources().getDisplayMetrics().density);
    }

    public void setScroe(float score) {
        // Clamps the score, so 7 becomes 5 and -1 becomes 0.
        this.score = Math.max(0, Math.min(5, score));
        invalidate();
    }

    public void setSelectable(boolean selectable) {
        // Affects only touch handling; the default is true.
        this.selectable = selectable;
    }

    public void setStarSize(int size) {
        starSize = size;
        // Size and padding change the measured width, so they need a relayout and not just a
        // redraw.
        requestLayout();
    }

    public void setStarPadding(int padding) {
        starPadding = padding;
        requestLayout();
    }

    public void setStarType(int type) {
        starType = type;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 32px stars (16dp at density 2) with 4px padding give 5*32 + 4*4 = 176px,
        // plus the horizontal padding.
        int width = 5 * starSize + 4 * starPadding + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Type 2 uses orange and every other type uses yellow; the grey for unfilled parts is the
        // same for all types.
        int on = starType == 2 ? 0xffff8a00 : 0xffffc600;
        int off = 0xffdddddd;
        for (int i = 0; i < 5; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, getPaddingTop());
            paint.setColor(off);
            canvas.drawPath(star, paint);
            // The part of this star the score covers: a score of 3.5 gives 1 for stars 0 to 2, 0.5
            // for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                int save = canvas.save();
                // Any fraction below 1 is drawn as exactly half a star, so a score of 3.2 still
                // half-fills the fourth star.
                canvas.clipRect(left, getPaddingTop(), left + starSize * (fill >= 1 ? 1 : 0.5f), getPaddingTop() + starSize);
                paint.setColor(on);
                canvas.drawPath(star, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // An inner radius of 40% of the outer one sets how deep the notches between the points
        // are.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees and alternating
            // between the outer and inner radius, give the five points.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectable) {
            return super.onTouchEvent(event);
        }
        // Only the up event sets a score. The method returns true for every event, including the
        // down event, so the view keeps receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // The touch position is divided by the star pitch and rounded up. With a 36px pitch, x
            // = 50 gives 2. A tap past the last star is clamped to 5 by setScroe. A tap always
            // produces a whole-number score, never a half.
            setScroe((float) Math.ceil(x / (starSize + starPadding)));
            performClick();
        }
        return true;
    }
}
