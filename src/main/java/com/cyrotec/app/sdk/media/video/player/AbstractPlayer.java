package com.cyrotec.app.sdk.media.video.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A video player view: the preview picture until the video plays, then the video. This module's
 * players (feedView.AbstractPlayer: the JC player, or the Tencent one when its plugin is loaded)
 * implement it; {@link VideoPlayerFactor} makes them.
 */
public abstract class AbstractPlayer extends FrameLayout {

    protected AbstractPlayer(Context context) {
        super(context);
    }

    protected AbstractPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AbstractPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setVideoURI(Uri uri);

    /** The video's address, or null when none is set. */
    public abstract String getVideoURI();

    public abstract void setPreSrc(String previewUrl);

    /** Plays the video again and again. */
    public abstract void setIsCirclePlay(boolean circlePlay);

    /** Plays without sound. */
    public abstract void setSilencePattern(boolean silent);

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void onDestroy();

    public static class VideoPlayerFactor {

        public static AbstractPlayer createPlayer(Context context) {
            return com.cyrotec.app.mass.ymt_main.feedView.AbstractPlayer.VideoPlayerFactor.create(context);
        }
    }
}
