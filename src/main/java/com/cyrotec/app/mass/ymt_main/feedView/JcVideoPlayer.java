/*
 * Fallback player built on the app library's JCVideoPlayerStandard view. initView inflates its
 * layout, hides the back button, title and progress widgets, and sets the view to start muted with
 * auto-play on. start simulates a tap on the library's start button. setVideoURI hands a non-empty
 * URI to the view's setUp, and setPreSrc loads the cover into its thumbnail. The listener setters
 * only store listeners in the base class; no code here fires them.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.Trace;

/**
 * @description 第三方视频播放
 */

public class JcVideoPlayer extends AbstractPlayer {
    /**
     * Assigned in initView, which each constructor runs, so the later null checks only matter if
     * the layout lacks R.id.videoplayer.
     */
    JCVideoPlayerStandard playerView;

    public JcVideoPlayer(@NonNull Context context) {
        super(context);
        initView();
    }

    public JcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflated into this view; the hidden widgets are public fields of the library view, so they
     * must exist in its layout for this to run.
     */
    private void initView() {
        inflate(getContext(), R.layout.fragment_jc_video_layout, this);
        playerView = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        playerView.backButton.setVisibility(GONE);
        playerView.titleTextView.setVisibility(GONE);
        playerView.bottomProgressBar.setVisibility(GONE);
        playerView.loadingProgressBar.setVisibility(GONE);
        playerView.setShowLayoutBottom(false);
        playerView.setShowBottomProgressBar(false);
        // Muting and auto-play are set here by default; setAutoPlay can change auto-play later.
        playerView.setSilencePattern(true);
        playerView.setAutoPlay(true);

    }

    @Override
    public void start() {
        if (playerView != null) {
            // Playback is started through the library's own start button, so the same click
            // handling runs as when the user taps it.
            playerView.startButton.performClick();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }


    @Override
    public boolean createVideoViewIfVisible() {
        return false;
    }

    @Override
    public void createIfNotExist() {
    }

    @Override
    public void hidePauseIcon(boolean hide) {
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {

        super.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        super.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnPlayStateChangedListener(VideoPlayListener onPlayStateChangedListener) {
        super.setOnPlayStateChangedListener(onPlayStateChangedListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        super.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // videoUri is used instead of uri because the base class has already turned a null URI
        // into an empty string; with an empty URI setUp is not called and the view keeps any
        // earlier source.
        if (playerView != null && !TextUtils.isEmpty(videoUri)) {

            playerView.setUp(
                    1, videoUri,
                    0, "");
        }
    }

    @Override
    public void onDestroy() {
        // releaseAllVideos is static and does not use this instance's playerView.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setPreSrc(String preSrc) {
        super.setPreSrc(preSrc);
        if (playerView != null) {
            // The cover is center-cropped to fill the thumbnail and loaded through
            // ImageLoadManager with the view's context.
            playerView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadManager.loadImage(getContext(), preSrc, playerView.thumbImageView);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // The null check only matters if initView did not find the player view.
        if (playerView != null) {
            playerView.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void setIsCirclePlay(boolean isCirclePlay) {
        playerView.setAutoPlay(isCirclePlay);
    }

    @Override
    public void setSilencePattern(boolean silencePattern) {
        //静音
        playerView.setSilencePattern(true);
    }

    /**
     * Logs and drops a RuntimeException raised while drawing the library player's views, with the
     * same handling as the base class.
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

}
