/*
 * Plays an animated GIF as a decoded Movie. setGifResource decodes the raw resource and resets the
 * playback clock, and onMeasure asks for the GIF's own size. onDraw picks the frame from the time
 * since the first draw, fits it to the view and centres it, and tells the listener once a full
 * loop has passed. It then schedules its own next frame, so the animation runs only while the view
 * keeps drawing.
 */
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF from a raw resource in a loop, scaled to fit and centred; the listener hears when
 * it has played through once.
 */
public class GifView extends View {

    public interface GifListener {
        /** The GIF played through once. */
        void onComplete(GifView view);
    }

    private Movie movie;
    /**
     * Uptime of the first draw after a load; 0 means the clock starts at the next draw.
     */
    private long startTime;
    private boolean paused;
    /**
     * Guards onComplete so it fires once per loaded resource.
     */
    private boolean completeSent;
    private GifListener gifListener;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId) {
        // Movie frames are drawn through a software layer instead of the hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception | LinkageError e) {
            movie = null;
        }
        // Resetting these restarts the loop and lets onComplete fire again for the new resource.
        startTime = 0;
        paused = false;
        completeSent = false;
        requestLayout();
        invalidate();
    }

    public void setGifListener(GifListener listener) {
        this.gifListener = listener;
    }

    /** Stops on the frame shown now. */
    public void pause() {
        paused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the GIF size unless the spec forces or caps it; with an AT_MOST of 80
        // and a 100-pixel GIF the width becomes 80.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        // A GIF reporting no duration is treated as one second long, which also keeps the modulo
        // below from dividing by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        if (!paused) {
            // Playback position wraps each loop; 2500 ms after the start with a 1000 ms GIF shows
            // the frame at 500 ms. While paused the frame set last stays.
            movie.setTime((int) ((now - startTime) % duration));
        }
        // Uniform fit: a 100x100 GIF in a 300x200 view gets scale 2, is drawn 200x200 and shifted
        // 50 pixels right and 0 down.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        int save = canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        // Fires on the first draw at or after one full duration; with no listener set yet,
        // completeSent stays false and it fires on a later draw instead.
        if (!completeSent && now - startTime >= duration && gifListener != null) {
            completeSent = true;
            gifListener.onComplete(this);
        }
        // Pausing or hiding the view ends the redraw loop after this frame.
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
