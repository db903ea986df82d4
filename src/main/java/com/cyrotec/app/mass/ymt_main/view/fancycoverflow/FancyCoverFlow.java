/*
 * Extends Gallery so that each child is transformed by its horizontal distance from the gallery's
 * centre. getChildStaticTransformation turns that distance into an effect between -1 and 1 and
 * derives alpha, saturation, Y rotation and scale from it. getChildDrawingOrder draws the selected
 * child last. Auto scroll is a task that re-posts itself on a main-thread handler.
 * scheduleAutoScroll is the one place that posts it, and attach, detach, window visibility and
 * touches cancel or re-post it.
 */
package com.cyrotec.app.mass.ymt_main.view.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A cover-flow banner: the centred item is shown as is; the others are faded, desaturated, scaled
 * down and turned by how far they are from the centre (up to actionDistance). It can move to the
 * next item by itself at an interval; a touch pauses that until the finger is lifted.
 */
public class FancyCoverFlow extends Gallery {
    private static final int DEFAULT_AUTO_SCROLL_MILLIS = 3000;

    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0f;
    private float unselectedScale = 0.75f;
    private float scaleDownGravity = 0.5f;
    private int maxRotation = 75;
    /**
     * Integer.MAX_VALUE means no distance was set; the transformation then uses one child width
     * plus 8 dp.
     */
    private int actionDistance = Integer.MAX_VALUE;
    private final Camera transformationCamera = new Camera();

    private boolean autoScroll;
    private long autoScrollMillis = DEFAULT_AUTO_SCROLL_MILLIS;
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Moves one item as if the right direction key were pressed. With one item or
                // none, nothing moves, but the task still re-posts itself.
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            scheduleAutoScroll();
        }
    };

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns on the two hooks that getChildStaticTransformation and getChildDrawingOrder below
        // depend on.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        // getChildStaticTransformation fades unselected items by this copy.
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    /**
     * 0 scales items towards their top, 1 towards their bottom, 0.5 around their centre.
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /**
     * Distance in pixels from the centre at which an item gets the full unselected effect.
     */
    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    public void setAutoScroll(boolean autoScroll, int intervalMillis) {
        this.autoScroll = autoScroll;
        this.autoScrollMillis = intervalMillis;
        // Passing false, or an interval of 0 or less, cancels any pending step.
        scheduleAutoScroll();
    }

    /**
     * Turns auto scrolling on with this interval.
     */
    public void setmAutoScrollTime(long intervalMillis) {
        this.autoScroll = true;
        this.autoScrollMillis = intervalMillis;
        scheduleAutoScroll();
    }

    private void scheduleAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
        // Removing first leaves at most one pending step. Steps are posted only while the view is
        // attached and its window is visible.
        if (autoScroll && autoScrollMillis > 0 && isAttachedToWindow() && getWindowVisibility() == VISIBLE) {
            autoScrollHandler.postDelayed(autoScrollTask, autoScrollMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        scheduleAutoScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the pending step, and a lift or cancel re-posts it. The next
            // automatic move therefore comes a full interval after the touch ends.
            autoScrollHandler.removeCallbacks(autoScrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The centred item is drawn last, so it stays on top of its neighbours.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // selected is the index among the current children. When the selected item is off screen,
        // the normal order is kept.
        int selected = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selected < 0 || selected >= childCount) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return selected;
        }
        // Example with 5 children and selected 2: drawing positions 0 to 4 map to children 0, 1,
        // 3, 4, 2.
        return drawingPosition >= selected ? drawingPosition + 1 : drawingPosition;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int coverFlowCenter = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        int childCenter = child.getLeft() + child.getWidth() / 2;
        int childWidth = Math.max(child.getWidth(), 1);
        int distance = actionDistance == Integer.MAX_VALUE ? (int) (childWidth + getSpacingCompat()) : actionDistance;
        // Take centre 540, a 300 px child centred at 850, density 3 and the defaults. The distance
        // is 300 + 24 = 324 and the effect is -310/324 ≈ -0.96. That gives alpha 1 - 0.7 × 0.96 ≈
        // 0.33, scale 1 - 0.25 × 0.96 ≈ 0.76 and a rotation of about -72 degrees.
        float effect = Math.max(-1f, Math.min(1f, (coverFlowCenter - childCenter) / (float) Math.max(distance, 1)));
        float amount = Math.abs(effect);

        // The Transformation object is reused from frame to frame, so it is cleared before alpha
        // and matrix are set again.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (unselectedAlpha != 1) {
            t.setAlpha(1 - (1 - unselectedAlpha) * amount);
        }
        if (child instanceof FancyCoverFlowItemWrapper) {
            ((FancyCoverFlowItemWrapper) child).setSaturation(1 - (1 - unselectedSaturation) * amount);
        }

        Matrix matrix = t.getMatrix();
        transformationCamera.save();
        transformationCamera.rotateY(maxRotation * effect);
        transformationCamera.getMatrix(matrix);
        transformationCamera.restore();
        // The camera rotates around the origin, so shifting by half the child's size before and
        // after turns the child around its own centre.
        matrix.preTranslate(-childWidth / 2f, -child.getHeight() / 2f);
        matrix.postTranslate(childWidth / 2f, child.getHeight() / 2f);

        if (unselectedScale != 1) {
            float scale = 1 - (1 - unselectedScale) * amount;
            matrix.postScale(scale, scale, childWidth / 2f, child.getHeight() * scaleDownGravity);
        }
        // Returning true tells the parent to apply this transformation when it draws the child.
        return true;
    }

    private float getSpacingCompat() {
        return getResources().getDisplayMetrics().density * 8;
    }
}
