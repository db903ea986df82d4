/*
 * Plays feed videos through a vod player view inflated from a layout, with a cover image and a
 * pause icon laid over it. The vod player's callbacks are turned into the MediaPlayer-style
 * listeners and the play-state listener kept by AbstractPlayer, with the player argument passed as
 * null. A cover set through setPreSrc stays visible until the first frame is drawn, and then a
 * loading-dismiss event is posted on the app's event bus. Looping, muting and whether the pause
 * icon may show are kept in flags that the completion and prepared callbacks read. The view is
 * created in the constructor, and a global-layout listener removes itself once
 * createVideoViewIfVisible reports true.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.txvideo.utils.RawFileUtil;
import com.cyrotec.app.mass.txvideo.view.AliyunVodPlayerView;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 阿里视频播放
 */

public class AliVideoPlayer extends AbstractPlayer implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set to null by onDestroy; most methods null-check it, but setAutoPlay, setVideoURI and
     * onClickPlay use it directly and need it to still exist.
     */
    AliyunVodPlayerView vodPlayerView;
    View rootView;
    ImageView pauseIconView;
    ImageView bgImageView;
    boolean circlePlay;
    boolean silencePattern;
    /**
     * Set in onCompletion; nothing in this class clears it, so getPlayProgress reports 100 from
     * then on, even when looping replays the video.
     */
    boolean completed = false;//标记是否播放完成
    boolean playing = false;//是否在执行播放动作
    private boolean autoPlay; // 是否自动播放
    boolean pauseIconHidden = false;
    /**
     * Makes sure the cover is hidden and the dismiss-loading event is posted only for the first
     * frame seen, not on each replay.
     */
    boolean firstFrameShown = false;
    private static final String dismissLoadingAction = "action_dismiss_loading";


    /**
     * Each constructor builds the view at once and also registers for layout passes;
     * onGlobalLayout unregisters on the first pass where the view exists.
     */
    public AliVideoPlayer(@NonNull Context context) {
        super(context);
        initView();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 初始化视频播放插件
     */
    private void initView() {
        // Guard that lets initView be called again from createIfNotExist and
        // createVideoViewIfVisible without inflating the layout twice.
        if (rootView == null) {
            rootView = inflate(getContext(), R.layout.view_aliplayer_layout, this);
            vodPlayerView = (AliyunVodPlayerView) rootView.findViewById(R.id.video_view);
            vodPlayerView.setKeepScreenOn(true);
            vodPlayerView.setPlayingCache(false, RawFileUtil.getCacheDir(), 60 * 60, 300);
            // Looping and auto-play are off in the view itself; looping is done by hand in
            // onCompletion from circlePlay, and auto-play is turned on only through setAutoPlay.
            vodPlayerView.setCirclePlay(false);//不循环播放
            vodPlayerView.setAutoPlay(false);
            vodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            vodPlayerView.setOnAutoPlayListener(new IAliyunVodPlayer.OnAutoPlayListener() {
                @Override
                public void onAutoPlayStarted() {
                    if (playStateListener != null) {
                        playStateListener.onPlayStarted();
                    }
                }
            });
            vodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Muting is applied again on each prepare because a flag set before the player
                    // was ready would otherwise have no effect.
                    if (silencePattern) {
                        vodPlayerView.setCurrentVolume(0);
                    }
                    if (preparedListener != null) {
                        // The vod player has no MediaPlayer, so the listener receives null and
                        // must not use its argument.
                        preparedListener.onPrepared(null);
                    }
                }
            });
            vodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    completed = true;
                    // The pause icon is shown at the end so the user can tap it to replay, unless
                    // hidePauseIcon(true) was called.
                    if (!pauseIconHidden) {
                        pauseIconView.setVisibility(VISIBLE);
                    }
                    // When looping with a known URI, the video is replayed at once and the icon
                    // just shown is hidden again.
                    if (circlePlay && !TextUtils.isEmpty(videoUri) && vodPlayerView != null) {
                        vodPlayerView.rePlay();
                        pauseIconView.setVisibility(GONE);
                    }

                    // The completion listener still fires on each pass, even when the video loops.
                    if (completionListener != null) {
                        completionListener.onCompletion(null);
                    }

                }
            });
            vodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int what, int extra, String msg) {
                    if (errorListener != null) {
                        // Only the fact of an error is forwarded: what, extra and msg are dropped
                        // and the listener gets null and two zeros.
                        errorListener.onError(null, 0, 0);
                    }
                }
            });
            vodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    // onPlayStarted fires on each first frame, and also from the auto-play
                    // callback above, so a listener can see it more than once per playback.
                    if (playStateListener != null) {
                        playStateListener.onPlayStarted();
                    }
                    if(!firstFrameShown) {
                        bgImageView.setVisibility(GONE);
                        RxEvents.getInstance().post(dismissLoadingAction, "");
                    }
                    firstFrameShown = true;
                }
            });

            pauseIconView = (ImageView) rootView.findViewById(R.id.iv_pause);
            bgImageView = (ImageView) rootView.findViewById(R.id.iv_bg);
            // Tapping the pause icon replays only when a URI is set and the player has not been
            // destroyed; the icon itself is hidden later by start, resume or onPlay, not here.
            pauseIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalLog.log(view);
                    if (!TextUtils.isEmpty(videoUri) && vodPlayerView != null) {
                        vodPlayerView.rePlay();
                    }
                }
            });
        }
    }

    /**
     * 设置封面图
     */
    @Override
    public void setPreSrc(String preSrc) {
        // bgImageView exists once initView has run, which each constructor does; an empty URL
        // hides the cover instead of loading it.
        super.setPreSrc(preSrc);
        if (!TextUtils.isEmpty(preSrc)) {
            bgImageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(preSrc, bgImageView);
        } else {
            bgImageView.setVisibility(GONE);
        }
    }

    @Override
    public void start() {
        LogUtil.d("播放开始");
        // start and resume both go through rePlay and hide the pause icon, so here they act the
        // same.
        playing = true;
        pauseIconView.setVisibility(GONE);
        if (vodPlayerView != null) {
            vodPlayerView.rePlay();
        }
    }

    @Override
    public void pause() {
        LogUtil.d("播放暂停");
        playing = false;
        if (vodPlayerView != null) {
            vodPlayerView.pause();
        }
        if (playStateListener != null) {
            playStateListener.onPlayPaused();
        }
        if (!pauseIconHidden) {
            pauseIconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void stop() {
        LogUtil.d("播放停止");
        if (vodPlayerView != null) {
            vodPlayerView.onStop();
        }
    }

    @Override
    public void resume() {
        playing = true;
        pauseIconView.setVisibility(GONE);
        if (vodPlayerView != null) {
            vodPlayerView.rePlay();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player and drops the reference, so the null checks elsewhere turn later
        // calls into no-ops.
        if (vodPlayerView != null) {
            vodPlayerView.onDestroy();
            vodPlayerView = null;
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // No null check here, so this must be called before onDestroy.
        this.autoPlay = autoPlay;
        vodPlayerView.setAutoPlay(autoPlay);
    }

    @Override
    public boolean createVideoViewIfVisible() {
        // Since each constructor runs initView, rootView is already set and this returns true; the
        // visibility check inflates the layout only when rootView is null and the view has a
        // non-empty visible area on screen.
        Rect rect = new Rect();
        // 获取view在屏幕中的可见区域，完全不可见时返回false
        if (rootView == null) {
            if (getGlobalVisibleRect(rect) && !rect.isEmpty()) {
                initView();
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Once the view exists, the listener is removed so later layout passes do no work.
        if (createVideoViewIfVisible()) {
            removeLayoutListener();
        }
    }

    //移除全局的OnGlobalLayout监听
    @SuppressLint("NewApi")
    private void removeLayoutListener() {
        // From API 16 the correctly spelled remove method is used; older releases only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }


    @Override
    public void createIfNotExist() {
        initView();
    }

    @Override
    public void hidePauseIcon(boolean hide) {
        this.pauseIconHidden = hide;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // Starts asynchronous preparation at once; uri must be non-null here even though the base
        // class accepts null.
        vodPlayerView.prepareAsync(uri.toString());
    }

    public void onClickPlay() {
        // Toggles on the player's current state: while Started it pauses and shows the icon, and
        // in any other state it starts and hides it.
        if (vodPlayerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            vodPlayerView.pause();
            pauseIconView.setVisibility(VISIBLE);
        } else {
            vodPlayerView.start();
            pauseIconView.setVisibility(GONE);
        }
    }


    /**
     * 获取播放百分比
     *
     * @return 0-100
     */
    public int getPlayProgress() {
        int percent;
        // Example: not completed, duration 120000 and position 30000 give 30000 * 100 / 120000 =
        // 25.
        if (completed) {
            percent = 100;
        } else {
            // Computed in long arithmetic; an unknown duration (0 before prepare) gives 0.
            long total = vodPlayerView.getDuration();
            percent = total > 0 ? (int) (vodPlayerView.getCurrentPosition() * 100L / total) : 0;
        }
        return percent;
    }

    /**
     * Same as resume but without the playing flag and only when the player still exists.
     */
    public void onPlay() {
        if (vodPlayerView != null) {
            vodPlayerView.rePlay();
            pauseIconView.setVisibility(GONE);
        }
    }

    /**
     * 请求Camera及存储权限
     */
    private void requestCameraPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> neededPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (neededPermissions.size() != 0 && YMTApp.getApp().getCurrentActivity() != null) {
                ActivityCompat.requestPermissions(YMTApp.getApp().getCurrentActivity(), neededPermissions.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    public void setIsCirclePlay(boolean isCirclePlay) {
        this.circlePlay = isCirclePlay;
    }

    @Override
    public void setSilencePattern(boolean silencePattern) {
        this.silencePattern = silencePattern;
        // Applies muting at once if the player exists; the prepared callback applies it again once
        // the video is ready.
        if (silencePattern && vodPlayerView != null) {
            vodPlayerView.setCurrentVolume(0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // AbstractPlayer's dispatchDraw already guards the same way, so the base catch handles a
        // failure in the child views and this one catches only what escapes it.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }


}
