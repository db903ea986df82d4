/*
 * Draws one light grey ring, 4 dp thick, centred in the view and sized to its smaller side; it
 * keeps no progress value and draws nothing else.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round ring of the download page.
 */
public class RoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.LTGRAY);
        // The stroke width is 4 dp in pixels, so at density 3 it is 12 px.
        ringPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // center holds half the smaller side. The stroke is centred on the circle's path, so half
        // its width comes off the radius to keep the ring inside the view: a 100 by 80 view at
        // density 2 gets a radius of 40 - 4 = 36.
        float center = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, center - ringPaint.getStrokeWidth() / 2, ringPaint);
    }
}
