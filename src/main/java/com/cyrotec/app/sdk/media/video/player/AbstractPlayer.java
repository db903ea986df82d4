package com.cyrotec.app.sdk.media.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

/**
 * A video player view: the preview picture until the video plays, then the video. Players are
 * made by {@link VideoPlayerFactor}.
 */
public abstract class AbstractPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView preview;
    private Uri videoUri;
    private boolean circlePlay;
    private boolean silent;

    protected AbstractPlayer(Context context) {
        super(context);
        videoView = new VideoView(context);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(this::onPrepared);
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(circlePlay);
        float volume = silent ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
        preview.setVisibility(View.GONE);
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    /** The video's address, or null when none is set. */
    public String getVideoURI() {
        return videoUri == null ? null : videoUri.toString();
    }

    public void setPreSrc(String previewUrl) {
        if (!TextUtils.isEmpty(previewUrl)) {
            ImageLoadManager.loadImage(getContext(), previewUrl, preview);
        }
    }

    /** Plays the video again and again. */
    public void setIsCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /** Plays without sound. */
    public void setSilencePattern(boolean silent) {
        this.silent = silent;
    }

    public void start() {
        if (videoUri != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void resume() {
        start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        preview.setVisibility(View.VISIBLE);
    }

    public static class VideoPlayerFactor {

        public static AbstractPlayer createPlayer(Context context) {
            return new AbstractPlayer(context) {
            };
        }
    }
}
