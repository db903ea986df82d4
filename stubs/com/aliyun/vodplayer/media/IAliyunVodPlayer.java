// Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer (native, served only by its vendor):
// the listener interfaces and the enums that the player view uses.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnAutoPlayListener {
        void onAutoPlayStarted();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }
}
