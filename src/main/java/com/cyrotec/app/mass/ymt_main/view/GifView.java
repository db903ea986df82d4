/*
 * Plays a GIF with the platform Movie class in a software layer, scaling it down to fit the
 * measure constraints while keeping its aspect ratio. onMeasure derives scale and the scaled size,
 * onLayout centres the frame through offsetX and offsetY, and onDraw advances the frame time from
 * uptime and redraws itself on every frame while playing and visible. Pausing freezes currentTime,
 * and play shifts movieStartTime back by that amount so playback resumes at the same frame. The
 * visibility and screen callbacks update the visible flag, which decides whether the redraw loop
 * continues.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.Trace;

public class GifView extends View {

    /**
     * Loop length in milliseconds used when the movie reports a duration of 0, so the modulo in
     * updateFrameTime never divides by zero.
     */
    private static final int DEFAULT_DURATION = 1000;

    private int gifResId;
    private Movie movie;

    private volatile boolean paused;
    private long movieStartTime;
    private int currentTime;
    private float scale;
    private int movieWidth, movieHeight;

    /**
     * View-pixel offsets that centre the scaled movie; computed in onLayout.
     */
    private float offsetX, offsetY;

    // Is the view's visibility not gone and window visibility not gone
    private boolean visible = true;

    public GifView(Context context,
                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initialize attributes using the
     * {@link com.cyrotec.app.mass.ymt_main.R.styleable#GifView GifView}.
     */
    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Disable hardware acceleration for >= 3.0 release
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GifView, defStyle,
                R.style.Widget_GifView);

        // Styleable entries are read by position: entry 0 is the GIF resource, with -1 meaning
        // none, and entry 1 is the initial paused state.
        gifResId = typedArray.getResourceId(0, -1);
        paused = typedArray.getBoolean(1, false);
        typedArray.recycle();

        if (gifResId != -1)
            movie = decodeGifResource(gifResId);
    }

    /**
     * Sets a new GIF resource to the GifView.
     *
     * @param resId resource id of the GIF
     */
    public void setGifResource(int resId) {
        this.gifResId = resId;
        movie = decodeGifResource(gifResId);
        requestLayout();
    }

    private Movie decodeGifResource(int resId) {
        // The stream is closed in the finally block whether decoding succeeds or throws; a failure
        // while closing is ignored.
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sets a new Movie instance to the GifView.
     *
     * @param movie Movie instance
     */
    public void setMovie(Movie movie) {
        // Setting gifResId to -1 marks that the movie does not come from a resource, as
        // getGifResource documents; requestLayout makes onMeasure recompute the scale for the new
        // movie size.
        this.gifResId = -1;
        this.movie = movie;
        requestLayout();
    }

    /**
     * Gets the GIF resource id.
     *
     * @return gif resource id or -1
     */
    public int getGifResource() {
        return this.gifResId;
    }

    /**
     * Starts playing a GIF, only if previously paused.
     */
    public void play() {
        if (paused) {
            paused = false;
            // Example: paused at currentTime 400 with uptime now 10000 gives movieStartTime 9600,
            // so the next updateFrameTime computes (10000 - 9600) % dur = 400 and playback resumes
            // on that frame.
            movieStartTime = android.os.SystemClock.uptimeMillis()
                    - currentTime;
            invalidate();
        }
    }

    /**
     * Pauses the GIF movie.
     */
    public void pause() {
        if (!paused) {
            paused = true;
            // This draws once more; the paused branch of onDraw draws the frozen frame without
            // scheduling another, which ends the redraw loop.
            invalidate();
        }
    }

    /**
     * Checks is a movie paused.
     *
     * @return true if paused
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Checks is a movie playing.
     *
     * @return true if playing
     */
    public boolean isPlaying() {
        return !paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            final int movieWidth = movie.width();
            final int movieHeight = movie.height();
            // Example: a 400x200 movie with bounded specs of 200x300 gives scaleW 2 and scaleH 1,
            // so scale is 0.5 and the measured size is 200x100. An UNSPECIFIED dimension keeps
            // factor 1, and a movie smaller than its bounds is never enlarged because each factor
            // is at least 1.
            final int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
            float scaleW = 1;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                } else {
                    scaleW = 1f;
                }
            }
            float scaleH = 1;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                } else {
                    scaleH = 1f;
                }
            }
            scale = 1f / Math.max(scaleW, scaleH);
            this.movieWidth = (int) (movieWidth * scale);
            this.movieHeight = (int) (movieHeight * scale);
            // Even under an EXACTLY spec the measured size is the scaled movie size, not the spec
            // size.
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        } else {
            // Without a movie, movieWidth and movieHeight keep their previous values, which
            // onLayout still uses for the offsets.
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // If the view is laid out larger than the movie, the extra space is split evenly: width
        // 300 and movieWidth 200 gives offsetX 50.
        offsetX = (getWidth() - movieWidth) / 2f;
        offsetY = (getHeight() - movieHeight) / 2f;
        // After layout, the three visibility callbacks below keep this flag current.
        visible = getVisibility() == View.VISIBLE;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // The playing branch draws and then schedules the next frame, which forms a loop that
            // runs while visible is true; the paused branch draws one frame and stops.
            if (!paused) {
                updateFrameTime();
                drawFrame(canvas);
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    /**
     * Invalidate the view if visible
     */
    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Calculate current animation time
     */
    private void updateFrameTime() {
        final long time = SystemClock.uptimeMillis();
        // A start time of 0 means playback has not begun, so the first drawn frame becomes the
        // time origin.
        if (movieStartTime == 0) {
            movieStartTime = time;
        }
        int dur = movie.duration();
        if (dur == 0) {
            dur = DEFAULT_DURATION;
        }
        // Wraps the elapsed time into one loop: with dur 1000 and 2350 ms elapsed, currentTime is
        // 350.
        currentTime = (int) ((time - movieStartTime) % dur);
    }

    /**
     * Draw current GIF frame
     *
     * @param canvas canvas
     */
    private void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);
        // The canvas is scaled, so the offsets are divided by scale to land at the right view
        // pixels: offset 50 at scale 0.5 is drawn at 100 in scaled coordinates, which is 50 on
        // screen. restore removes the scaling afterwards.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops the redraw loop, and turning it on restarts it through
        // invalidateIfVisible.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView can be this view or an ancestor, so hiding any ancestor also stops the loop.
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing is logged and swallowed rather than propagated.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }
}
