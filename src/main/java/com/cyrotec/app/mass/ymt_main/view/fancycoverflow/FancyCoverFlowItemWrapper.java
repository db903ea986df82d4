/*
 * Wraps one child view, draws it into an offscreen bitmap, and then draws that bitmap using a
 * saturation colour filter. It can also add a faded mirror image below the child. The reflection
 * setters and onMeasure call measureChild, which shrinks the child by childScale so the reflection
 * fits underneath. onLayout sizes the cache bitmap to the wrapper and centres the child in it.
 * dispatchDraw refreshes the cache and paints it. Only the child at index 0 is ever used.
 */
package com.cyrotec.app.mass.ymt_main.view.fancycoverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

class FancyCoverFlowItemWrapper extends ViewGroup {

	private int reflectionPadding;
	private float reflectionOffset;
	private float saturation;
	/**
	 * Share of the wrapper's height given to the child, and 1 when reflection is off. For example,
	 * height 400, offset 0.25 and padding 10 give (300 - 10) / 400 = 0.725.
	 */
	private float childScale;

	private boolean reflectionEnabled = false;
	/**
	 * Offscreen copy of the child plus its reflection. onLayout replaces it only when the measured
	 * width or height changes.
	 */
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;

	private Paint paint;
	private ColorMatrix colorMatrix;

	public FancyCoverFlowItemWrapper(Context context) {
		super(context);
		init();
	}

	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FancyCoverFlowItemWrapper(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		colorMatrix = new ColorMatrix();
		// saturation starts at 0, so passing 1 gets past the change check and installs the
		// identity colour filter on paint.
		setSaturation(1);
	}

	void setReflectionEnabled(boolean enabled) {
		if (enabled != reflectionEnabled) {
			reflectionEnabled = enabled;
			// The layer type switches only when the flag actually changes: software while the
			// reflection is on, hardware otherwise.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setLayerType((enabled) ? LAYER_TYPE_SOFTWARE
						: LAYER_TYPE_HARDWARE, null);
			}
			// The setters remeasure the child against the current measured size but do not request
			// a new layout themselves.
			measureChild();
		}
	}

	void setReflectionOffset(float offset) {
		if (offset != reflectionOffset) {
			reflectionOffset = offset;
			measureChild();
		}
	}

	void setReflectionPadding(int padding) {
		if (padding != reflectionPadding) {
			reflectionPadding = padding;
			measureChild();
		}
	}

	public void setSaturation(float saturation) {
		if (saturation != this.saturation) {
			this.saturation = saturation;
			this.colorMatrix.setSaturation(saturation);
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChild();
		if (reflectionEnabled) {
			// With reflection on, the wrapper narrows to the child's scaled width and keeps its
			// full height, leaving room below for the reflection.
			setMeasuredDimension((int) (getMeasuredWidth() * childScale),
					getMeasuredHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			if (cacheBitmap == null || cacheBitmap.getWidth() != w
					|| cacheBitmap.getHeight() != h) {
				if (cacheBitmap != null) {
					cacheBitmap.recycle();
				}
				cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				cacheCanvas = new Canvas(cacheBitmap);
			}
			View childView = getChildAt(0);
			final int childWidth = childView.getMeasuredWidth();
			final int childHeight = childView.getMeasuredHeight();
			final int horizontalPadding = (w - childWidth) / 2;
			childView.layout(horizontalPadding, 0, w - horizontalPadding,
					childHeight);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		View childView = getChildAt(0);
		if (childView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// The cache is redrawn only when the child is dirty; otherwise the previous bitmap
				// is reused, reflection included.
				if (childView.isDirty()) {
					childView.draw(cacheCanvas);
					if (reflectionEnabled) {
						drawReflection();
					}
				}
			} else {

				// On older platforms the child is redrawn into the cache on every draw, and no
				// reflection is added.
				childView.draw(cacheCanvas);
			}
			canvas.drawBitmap(cacheBitmap, (this.getWidth() - childView.getWidth()) / 2, 0,
					paint);
		}
	}

	private void measureChild() {
		if (getChildAt(0) != null) {
			final int thisHeight = getMeasuredHeight();
			childScale = reflectionEnabled ? ((1 - reflectionOffset)
					* thisHeight - reflectionPadding)
					/ thisHeight
					: 1;
			final int childHeight = (int) (childScale * thisHeight);
			final int childWidth = (int) (childScale * getMeasuredWidth());
			final int childHeightSpec = MeasureSpec.makeMeasureSpec(
					childHeight, MeasureSpec.AT_MOST);
			final int widthSpec = MeasureSpec.makeMeasureSpec(childWidth,
					MeasureSpec.AT_MOST);
			getChildAt(0).measure(widthSpec, childHeightSpec);
		}
	}

	private void drawReflection() {
		int w = cacheBitmap.getWidth();
		int h = cacheBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(1, -1);
		final int ch = (int) (h * childScale);
		// Flips the band of height h - ch - padding that ends at the child's bottom edge. With h
		// 400, ch 290 and padding 10, that is rows 190 to 290, drawn upside down from row 300.
		Bitmap reflectionBitmap = Bitmap.createBitmap(cacheBitmap, 0, ch - (h - ch - reflectionPadding),
				w, h - ch - reflectionPadding, matrix, true);
		cacheCanvas.drawBitmap(reflectionBitmap, 0, ch + reflectionPadding, null);
		Paint mPaint = new Paint();
		LinearGradient fadeGradient = new LinearGradient(0, reflectionPadding + h * reflectionOffset, 0, h,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		mPaint.setShader(fadeGradient);
		// DST_IN keeps the reflection's pixels but scales them by the gradient's alpha, which
		// fades from 0x70 to fully transparent toward the bottom.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		cacheCanvas.drawRect(0, h * (1 - reflectionOffset), w, h, mPaint);
	}

}
