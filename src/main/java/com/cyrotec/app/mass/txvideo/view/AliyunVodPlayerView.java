/*
 * Adapts the system VideoView to the player calls the feed's video cards make. prepareAsync hands
 * a URL to the VideoView. Its prepared callback then captures the MediaPlayer, applies the stored
 * looping and volume, sends the prepared and first-frame events, and starts playback when
 * auto-play is on. The player state is kept in a field that each command and callback updates.
 * Settings made before preparation wait in fields until a MediaPlayer exists. Each event has one
 * listener slot, and setting a listener replaces the previous one.
 */
package com.cyrotec.app.mass.txvideo.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Video view with the player interface the feed's video cards use, played by the system media
 * player. Times are in milliseconds; volume is 0..100.
 */
public class AliyunVodPlayerView extends FrameLayout {

    private final VideoView videoView;
    /**
     * Null until the prepared callback runs, and reset by prepareAsync and onDestroy; looping and
     * volume reach the player only while it is non-null.
     */
    private MediaPlayer mediaPlayer;
    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    private boolean autoPlay;
    private boolean circlePlay;
    private int volume = 100;
    /**
     * Makes the first-frame listener fire once per prepareAsync, which clears it again.
     */
    private boolean firstFrameSent;
    private IAliyunVodPlayer.OnAutoPlayListener autoPlayListener;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private IAliyunVodPlayer.OnCompletionListener completionListener;
    private IAliyunVodPlayer.OnErrorListener errorListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener firstFrameListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The player is captured and its settings applied before the prepared listener and
        // auto-start run, so both see the stored loop and volume.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(circlePlay);
            applyVolume();
            state = IAliyunVodPlayer.PlayerState.Prepared;
            mp.setOnInfoListener((player, what, extra) -> {
                // Rendering-start can be reported more than once, for example after seeks; the
                // flag keeps the listener to a single call.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !firstFrameSent) {
                    firstFrameSent = true;
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrameStart();
                    }
                }
                // Returning false leaves the info event unhandled for any other handling.
                return false;
            });
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
                if (autoPlayListener != null) {
                    autoPlayListener.onAutoPlayStarted();
                }
            }
        });
        videoView.setOnCompletionListener(mp -> {
            state = IAliyunVodPlayer.PlayerState.Completed;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        // The what code is passed through, and it also forms the text message.
        videoView.setOnErrorListener((mp, what, extra) -> {
            state = IAliyunVodPlayer.PlayerState.Error;
            if (errorListener != null) {
                errorListener.onError(what, extra, "media player error " + what);
            }
            // Returning true marks the error as handled, so the VideoView shows no error dialog of
            // its own and the completion listener is not called.
            return true;
        });
    }

    /**
     * State is reset before the new URI is set, so the new source does not inherit the old player,
     * first-frame flag or Completed/Error state.
     */
    public void prepareAsync(String url) {
        firstFrameSent = false;
        state = IAliyunVodPlayer.PlayerState.Idle;
        mediaPlayer = null;
        videoView.setVideoURI(Uri.parse(url));
    }

    /**
     * The VideoView keeps a start requested before preparation and plays once ready, but the state
     * field says Started at once.
     */
    public void start() {
        videoView.start();
        state = IAliyunVodPlayer.PlayerState.Started;
    }

    public void pause() {
        videoView.pause();
        state = IAliyunVodPlayer.PlayerState.Paused;
    }

    /**
     * Seeking to 0 first lets a finished video play again from the beginning.
     */
    public void rePlay() {
        videoView.seekTo(0);
        start();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    /**
     * Read from the field, not queried from the player, so it reflects the last command or
     * callback.
     */
    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
        // With no player yet, the value waits in the field until the prepared callback applies it.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(circlePlay);
        }
    }

    public void setCurrentVolume(int volume) {
        this.volume = volume;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // The volume is clamped to 0..100 and scaled to 0..1: 40 gives 0.4, 150 gives 1.0, -5
            // gives 0.0.
            float level = Math.max(0, Math.min(100, volume)) / 100f;
            mediaPlayer.setVolume(level, level);
        }
    }

    /** The system player keeps no play cache, so these settings have nothing to act on. */
    public void setPlayingCache(boolean enabled, String dir, int maxSeconds, int maxSizeMb) {
    }

    /** The video is fitted into the view; the system video view offers no cropping mode. */
    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
    }

    public void setOnAutoPlayListener(IAliyunVodPlayer.OnAutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        this.firstFrameListener = listener;
    }

    /** The page stopped: playback pauses. */
    public void onStop() {
        // Only a playing video is paused, so a page stopped while idle or paused keeps its state.
        if (videoView.isPlaying()) {
            pause();
        }
    }

    /** The page is gone: the player is freed. */
    public void onDestroy() {
        // Releases the player; to play again, prepareAsync must be called.
        videoView.stopPlayback();
        mediaPlayer = null;
        state = IAliyunVodPlayer.PlayerState.Stopped;
    }
}
