/*
 * Base view for the feed video players. It stores the listeners, the video URI and the cover URL
 * that subclasses read when they drive their own player widget. Playback control, view creation
 * and pause-icon handling are left abstract. Callers build an instance through VideoPlayerFactor,
 * which chooses the subclass by whether a video plugin is loaded, and then use only the methods
 * declared here. Drawing of child views is wrapped so that a RuntimeException thrown while drawing
 * is logged instead of propagating.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.Trace;

/**
 * @description 视频播放的基类工厂，兼容阿里视频播放插件和 JC 视频播放器
 */

public abstract class AbstractPlayer extends com.cyrotec.app.sdk.media.video.player.AbstractPlayer {

    /**
     * Listener fields are package-visible so subclasses can fire them from their own player
     * callbacks; each may be null, so every call site must null-check it.
     */
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    VideoPlayListener playStateListener;
    MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Holds the last URI passed to setVideoURI, or an empty string when that URI was null; it
     * stays null only until setVideoURI is first called.
     */
    String videoUri;
    /**
     * Cover image URL; subclasses override setPreSrc to show it and call up here to keep it
     * stored.
     */
    public String preSrc;

    /**
     * Notifies the host when playback starts or is paused, for state the MediaPlayer listeners
     * above do not carry.
     */
    public interface VideoPlayListener {
        void onPlayPaused();

        void onPlayStarted();
    }

    public AbstractPlayer(@NonNull Context context) {
        super(context);

    }

    public AbstractPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnPlayStateChangedListener(VideoPlayListener onPlayStateChangedListener) {
        this.playStateListener = onPlayStateChangedListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    /**
     * Turns a null URI into an empty string, so subclasses can test videoUri with
     * TextUtils.isEmpty instead of checking for null.
     */
    public void setVideoURI(Uri uri) {
        if (uri == null) {
            videoUri = "";
        } else {
            videoUri = uri.toString();
        }
    }

    public void setPreSrc(String preSrc) {
        this.preSrc = preSrc;
    }

    public String getVideoURI() {
        return videoUri;
    }

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void resume();

    public abstract void onDestroy();

    public abstract void setAutoPlay(boolean autoPlay);

    /**
     * @return true 可见 创建VideoView，false 不可见，不创建VideoView
     */
    public abstract boolean createVideoViewIfVisible();

    public abstract void createIfNotExist();

    public abstract void hidePauseIcon(boolean hide);

    /**
     * Swallows a RuntimeException from drawing the child views, logging it, so one failed frame
     * does not end the process; that frame's children are then not fully drawn.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }

    public abstract void setIsCirclePlay(boolean isCirclePlay);

    public abstract void setSilencePattern(boolean silencePattern);


    /**
     * Chooses the player implementation at run time and records which branch was taken as a
     * statistics event under the key "weex_video_player".
     */
    public static class VideoPlayerFactor {
        public static AbstractPlayer create(Context context) {
            AbstractPlayer abstractPlayer;
            // Takes the first branch only when the plugin manager returns a plugin for this
            // package name; otherwise it falls back to the library-based JcVideoPlayer with source
            // "origin".
            if (PluginManager.getInstance().getPlugin("com.cyrotec.app.mass.txvideo") != null) {
                StatServiceUtil.trackEvent("weex_video_player", "source", "tencent");
                abstractPlayer = new AliVideoPlayer(context);
            } else {
                StatServiceUtil.trackEvent("weex_video_player", "source", "origin");
                abstractPlayer = new JcVideoPlayer(context);
            }

            return abstractPlayer;

        }
    }
}
