/*
 * Draws its text as a single line through a horizontal LinearGradient shader: the text color stays
 * solid up to percent of the width and fades to transparent at the right edge. setPercentColor
 * builds the shader, and onSizeChanged rebuilds it because the width is 0 before measurement,
 * which leaves the first shader with no span.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

//this text view supports text masked gradient color
public class TextViewGradient extends TextView {

    private Shader shader;
    private float percent;
    private float gradientScope = 200;

    public TextViewGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewGradient(Context context) {
        this(context, null);
    }

    public void setPercentColor(float percent) {
        this.percent = percent;

        int[] colors = new int[]{getCurrentTextColor(), Color.TRANSPARENT};
        // With percent 0.9 and a width of 300, the text is solid up to 270 and fades until 300.
        float[] positions = new float[]{this.percent, 1};
        shader = new LinearGradient(0, 0, getMeasuredWidth() * 1.0f, 0, colors, positions, Shader.TileMode.CLAMP);
    }

    public void setGradientScope(float gradientScope) {
        this.gradientScope = gradientScope;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int[] colors = new int[]{getCurrentTextColor(), Color.TRANSPARENT};
        float[] positions = new float[]{percent, 1};
        shader = new LinearGradient(0, 0, getMeasuredWidth() * 1.0f, 0, colors, positions, Shader.TileMode.CLAMP);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the text string is drawn, starting at x 0.
        getPaint().setShader(shader);
        //capture center coordinate of text
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Centers the glyphs vertically: with ascent -20, descent 6 and height 40, the baseline is
        // -(6 - 20) / 2 + 20 = 27.
        float baseLine = -(fontMetrics.descent + fontMetrics.ascent) / 2+getMeasuredHeight()/2;
        canvas.drawText(getText().toString(), 0, baseLine, getPaint());
    }

}
