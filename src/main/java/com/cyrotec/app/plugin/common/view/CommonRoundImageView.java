/*
 * Clips the image to a rounded rectangle covering the whole view, with elliptical corners of
 * radiusX by radiusY. setRoundCircle stores the radii and which corners are round, then triggers a
 * redraw. Until it is given a positive radius, the view draws like a plain ImageView. The clip is
 * rebuilt on every draw from the current size.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view clipped to a rounded rectangle; the type says which corners are round.
 */
public class CommonRoundImageView extends ImageView {

    public enum Type {
        TYPE_ALL, TYPE_TOP, TYPE_LEFT
    }

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radiusX;
    private float radiusY;
    private Type type = Type.TYPE_ALL;

    public CommonRoundImageView(Context context) {
        super(context);
    }

    public CommonRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundCircle(int radiusX, int radiusY, Type type) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        // A null type falls back to rounding all four corners.
        this.type = type == null ? Type.TYPE_ALL : type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is skipped only when both radii are zero or negative; one positive radius is
        // enough to clip.
        if (radiusX <= 0 && radiusY <= 0) {
            super.onDraw(canvas);
            return;
        }
        float x = radiusX;
        float y = radiusY;
        // Eight values, one x/y pair per corner in the order top-left, top-right, bottom-right,
        // bottom-left, which is how Path.addRoundRect reads them.
        float[] radii;
        if (type == Type.TYPE_TOP) {
            // Only top-left and top-right are round; the bottom corners stay square.
            radii = new float[]{x, y, x, y, 0, 0, 0, 0};
        } else if (type == Type.TYPE_LEFT) {
            // Only top-left and bottom-left are round.
            radii = new float[]{x, y, 0, 0, 0, 0, x, y};
        } else {
            radii = new float[]{x, y, x, y, x, y, x, y};
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
