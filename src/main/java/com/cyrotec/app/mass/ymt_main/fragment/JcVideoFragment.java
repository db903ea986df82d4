/*
 * Plays one video inside a plugin fragment. onCreate inflates the layout once and hides the
 * player's back button, title, progress bars and bottom bar. onCreateView reuses that same view,
 * reads the video and cover URLs from the arguments built by createArguments, and turns on
 * auto-play. playVideo later swaps in a new pair of URLs, and setUserVisibleHint clicks the start
 * button when the page becomes visible. onDestroy releases all players and clears the player
 * field, which the null checks in playVideo and setUserVisibleHint rely on.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.dynamicload.pluginConnector.PluginFragment;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;

@NBSInstrumented
@PageID("sub_jcvideo")
@PageName("视频播放")
public class JcVideoFragment extends PluginFragment {
    /**
     * Inflated in onCreate and kept for the fragment's whole life, so onCreateView needs onCreate
     * to have run first and hands back this same view every time.
     */
    View contentView;
    JCVideoPlayerStandard videoPlayer;
    @Nullable
    String videoUrl;
    @Nullable
    String thumbUrl;
    /**
     * Argument keys: createArguments writes under these and onCreateView reads with them, so both
     * sides must keep using the same fields.
     */
    static String videoUrlKey = "v_url";
    static String pageUrlKey = "p_url";
    public NBSTraceUnit traceUnit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(33460);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment", container);
        // The view outlives each view creation, so when the fragment's view is rebuilt the old
        // parent may still hold it; it is detached first because Android rejects adding a view
        // that already has a parent.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        Bundle bundle = getArguments();
        // With no arguments the URLs keep their current values, which are null at first or
        // whatever playVideo last set.
        if (bundle != null) {
            this.videoUrl = bundle.getString(JcVideoFragment.videoUrlKey);
            thumbUrl = bundle.getString(pageUrlKey);
        }
        // Uses the same setUp call as playVideo, and the cover is loaded into the player's own
        // thumbnail view.
        videoPlayer.setUp(videoUrl, 0, "");
        ImageLoadManager.loadImage(this, thumbUrl, videoPlayer.thumbImageView);
        videoPlayer.setAutoPlay(true);
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment");
        AppMethodBeat.o(33460);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(33461);
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the container is only known later, in onCreateView.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jc_video_layout, null);
        videoPlayer = (JCVideoPlayerStandard) contentView.findViewById(R.id.videoplayer);
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.titleTextView.setVisibility(View.GONE);
        videoPlayer.bottomProgressBar.setVisibility(View.GONE);
        videoPlayer.loadingProgressBar.setVisibility(View.GONE);
        videoPlayer.setShowLayoutBottom(false);
        videoPlayer.setShowBottomProgressBar(false);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(33461);
    }

    /**
     * 视频播放
     *
     * @param videoUrl 视频地址
     * @param thumbUrl 封面地址
     */
    public static Bundle createArguments(String videoUrl, String thumbUrl) {
        AppMethodBeat.i(33462);
        Bundle bundle = new Bundle();
        bundle.putString(videoUrlKey, videoUrl);
        bundle.putString(pageUrlKey, thumbUrl);
        AppMethodBeat.o(33462);
        return bundle;
    }

    /**
     * 播放新的视频
     */
    public void playVideo(String videoUrl, String thumbUrl) {
        AppMethodBeat.i(33464);
        // Both URLs must be non-empty and the player must still exist; otherwise the call does
        // nothing and the old URLs stay.
        if (videoPlayer != null && !TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(thumbUrl)) {
            this.videoUrl = videoUrl;
            this.thumbUrl = thumbUrl;
            // Any playing video is released before the player is set up with the new URL, and
            // playback is then started directly instead of waiting for auto-play.
            JCVideoPlayer.releaseAllVideos();
            videoPlayer.setUp(this.videoUrl, 0, "");
            ImageLoadManager.loadImage(this, this.thumbUrl, videoPlayer.thumbImageView);
            videoPlayer.startVideo();
        }
        AppMethodBeat.o(33464);
    }

    /**
     * 获取播放时间
     */
    public int getPlayProgress() {
        // Delegates to the player made in onCreate; onDestroy sets that field to null.
        AppMethodBeat.i(33465);
        int progress = videoPlayer.getPlayProgress();
        AppMethodBeat.o(33465);
        return progress;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(33466);
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate or after onDestroy, when the player is null, and
        // then visibility starts nothing.
        if (isVisibleToUser && videoPlayer != null) {
            videoPlayer.startButton.performClick();
        }
        AppMethodBeat.o(33466);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(33468);
        super.onDestroy();
        if (videoPlayer != null) {
            // Clearing the field makes later playVideo and setUserVisibleHint calls skip the
            // player.
            JCVideoPlayer.releaseAllVideos();
            videoPlayer = null;
        }
        AppMethodBeat.o(33468);
    }

    /**
     * onPause, onResume and onStart only wrap the super calls in tracing hooks.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(33471);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(33471);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(33470);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment");
        AppMethodBeat.o(33470);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(33469);
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.JcVideoFragment");
        AppMethodBeat.o(33469);
    }

}
