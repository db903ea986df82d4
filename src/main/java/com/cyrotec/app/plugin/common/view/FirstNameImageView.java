/*
 * Extends CircleImageView with a fallback: while no drawable is set and a name has been given, it
 * paints a coloured disc with the name's first character centred in white. Once a drawable is
 * present, the circular image drawing takes over. setFirstName picks the disc colour from the
 * name's hash and clears the current image so the letter shows.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Round avatar that shows the first character of a name on a coloured disc while it has no image.
 */
public class FirstNameImageView extends CircleImageView {

    private static final int[] COLORS = {0xff6cb4f5, 0xfff5a26c, 0xff7dcf8f, 0xffb48ef0, 0xfff07b7b};

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String firstName;

    public FirstNameImageView(Context context) {
        this(context, null);
    }

    public FirstNameImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstNameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Keeps only the first character; an empty name shows nothing. */
    public void setFirstName(String name) {
        // Null, empty or all-whitespace names clear the letter; otherwise leading spaces are
        // trimmed away, so " Ann" gives "A".
        firstName = TextUtils.isEmpty(name) ? null : name.trim().isEmpty() ? null : name.trim().substring(0, 1);
        if (firstName != null) {
            // hashCode can be negative, so Math.abs keeps the index in 0..4. The colour comes from
            // the untrimmed name, so an equal string always gets the same colour.
            discPaint.setColor(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
            setImageDrawable(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null || firstName == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, discPaint);
        // The text size equals the radius, so the letter is roughly half the diameter tall.
        textPaint.setTextSize(radius);
        // Ascent is negative and descent is positive, so subtracting their average from cy centres
        // the glyphs vertically. With ascent -28 and descent 8, the baseline lands 10 below the
        // centre.
        canvas.drawText(firstName, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
