package com.cyrotec.app.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * Video player on the system VideoView. Only one player plays at a time: starting one stops the
 * one playing before.
 */
public class JCVideoPlayer extends FrameLayout {

    private static WeakReference<JCVideoPlayer> playing = new WeakReference<>(null);

    protected final VideoView videoView;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Called when this player starts; stops the one that played before. */
    protected void becamePlaying() {
        JCVideoPlayer previous = playing.get();
        if (previous != null && previous != this) {
            previous.release();
        }
        playing = new WeakReference<>(this);
    }

    /** Stops playback and frees the player. */
    protected void release() {
        videoView.stopPlayback();
    }

    /** Stops whatever player is playing. */
    public static void releaseAllVideos() {
        JCVideoPlayer current = playing.get();
        if (current != null) {
            current.release();
        }
        playing = new WeakReference<>(null);
    }

    /**
     * True when a player took the back press (leaving full screen). These players never go full
     * screen, so back is always left to the page.
     */
    public static boolean backPress() {
        return false;
    }
}
