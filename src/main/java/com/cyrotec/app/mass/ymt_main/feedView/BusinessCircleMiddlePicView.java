package com.cyrotec.app.mass.ymt_main.feedView;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.plugin.common.entity.UserBusinessCircleEntity;

/**
 * The picture card of the feed whose first video plays inline, muted and looping, over the
 * preview picture. The feed list pauses and releases the player as the card scrolls.
 */
public class BusinessCircleMiddlePicView extends BusinessCircleBigPicView {
    /**
     * The inline player of this card while it shows a video, else null.
     */
    public AbstractPlayer videoPlayer;

    public BusinessCircleMiddlePicView(Context context) {
        super(context);
    }

    @Override
    public void setData(UserBusinessCircleEntity entity, String source) {
        super.setData(entity, source);
        releaseVideo();
        if (entity.video == null || entity.video.isEmpty() || !(picView.getParent() instanceof ViewGroup)) {
            return;
        }
        videoPlayer = AbstractPlayer.VideoPlayerFactor.create(getContext());
        videoPlayer.setVideoURI(Uri.parse(entity.video.get(0).getV_url()));
        videoPlayer.setPreSrc(entity.video.get(0).getPre_url());
        videoPlayer.setIsCirclePlay(true);
        videoPlayer.setSilencePattern(true);
        ((ViewGroup) picView.getParent()).addView(videoPlayer, picView.getLayoutParams());
        playIcon.setVisibility(View.GONE);
    }

    /**
     * Stops and removes the inline player; a later setData makes a new one.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            if (videoPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
    }
}
