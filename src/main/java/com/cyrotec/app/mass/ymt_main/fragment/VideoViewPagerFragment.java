/*
 * Shows one full-screen, looping video with a settings button, configured through the argument
 * Bundle keys declared below. onCreateView inflates the layout or reuses it, then calls initViews.
 * initViews reads the arguments, swaps in a fresh player, starts playback and wires the player-tap
 * and settings-tap handlers. The player field is shared by every later callback: visibility
 * changes and resume/pause pause or resume it, and onDestroy tears it down and nulls it so those
 * callbacks then skip it. Tracing instrumentation calls bracket each lifecycle method.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.util.JumpOuterPageUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageInfo(business = "jishi", owner = "李华", pageName = "首页-全屏视频播放组件", pageSubtitle = "")
public class VideoViewPagerFragment extends YmtPluginFragment {

    private View rootView;
    private FrameLayout videoContainer;
    private TextView settingView;
    /**
     * Argument keys read by initViews. URL and PREURL carry the video and preview image addresses,
     * BTNTARGETURL the settings button target, and ISLOGIN an int where only 1 turns on the
     * phone-number check.
     */
    public static final String URL_KEY = "URL";
    public static final String PRE_URL_KEY = "PREURL";
    public static final String BTN_TARGET_URL_KEY = "BTNTARGETURL";
    public static final String IS_LOGIN_KEY = "ISLOGIN";
    public NBSTraceUnit traceUnit;
    private String videoUrl;
    private String preUrl;
    String btnTargetUrl;
    /**
     * Only initViews and the player's tap handler write this flag; the lifecycle pause and resume
     * calls leave it as it is.
     */
    boolean playing = true;
    /**
     * Stays 0 when the arguments lack ISLOGIN, because Bundle.getInt falls back to 0.
     */
    int loginState = 0;
    /**
     * Created in initViews and set to null in onDestroy, so every other use checks it for null
     * first.
     */
    AbstractPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment", container);
        // The root view is kept across view recreation. The first pass inflates it with the plugin
        // application's context and without attaching it. Later passes detach it from its old
        // parent first, because adding a View that still has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = LayoutInflater.from(PluginApp.getInstance()).inflate(R.layout.item_big_video_vertical, container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView, including when the root view is reused, so the arguments are
        // read again and the player is rebuilt each time.
        initViews(rootView);
        Log.i("wangfang", "create");
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment");
        return rootView;
    }

    public void initViews(View view) {
        settingView = (TextView) view.findViewById(R.id.tv_setting);
        videoContainer = (FrameLayout) view.findViewById(R.id.video_player);

        // Without arguments the URL fields and loginState keep their previous values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoUrl = arguments.getString(URL_KEY);
            preUrl = arguments.getString(PRE_URL_KEY);
            btnTargetUrl = arguments.getString(BTN_TARGET_URL_KEY);
            loginState = arguments.getInt(IS_LOGIN_KEY);
        }

        // A player left from an earlier view creation is paused, detached and destroyed before the
        // new one is made, so the container holds one player at a time.
        if (player != null) {
            player.pause();
            videoContainer.removeView(player);
            player.onDestroy();
        }
        // The player is built with the fragment's context, loops, and starts at once whatever the
        // visibility. setUserVisibleHint and onResume pause it afterwards if the page is hidden.
        player = AbstractPlayer.VideoPlayerFactor.createPlayer(getContext());
        player.setVisibility(View.VISIBLE);
        player.setVideoURI(Uri.parse(videoUrl));
        player.setPreSrc(PicUtil.PicUrl4Scale(preUrl, -1, -1));
        player.setIsCirclePlay(true);
        videoContainer.addView(player);
        player.start();
        playing = true;

        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The fast double-click filter is keyed by this listener's hash code. A rejected
                // tap still closes the click trace before returning.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/VideoViewPagerFragment$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (player != null) {
                    // Toggles playback against the flag. For example, playing true pauses the
                    // player and sets the flag to false, and the next accepted tap starts it and
                    // sets the flag back to true.
                    if (playing) {
                        player.pause();
                    } else {
                        player.start();
                    }
                }
                playing = !playing;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/fragment/VideoViewPagerFragment$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With loginState 1 and no stored phone number, the tap opens SMS verification.
                // Otherwise it logs a statistics event and jumps to btnTargetUrl.
                if (loginState == 1 && !PhoneNumberManager.getInstance().hasPhoneNumber()) {
                    PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                } else {
                    StatServiceUtil.trackEvent("notice_setting", "function", "big_video_guide_setting");
                    JumpOuterPageUtil.jumpToPage(btnTargetUrl);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before initViews has created the player, or after onDestroy has cleared
        // it. In those cases only the superclass records the hint.
        if (player == null) {
            return;
        }
        if (isVisibleToUser) {
            player.resume();
        } else {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment");
        super.onResume();
        if (player != null) {
            // On resume the player runs again only if this page is marked visible to the user; an
            // offscreen page's player is paused instead.
            if (getUserVisibleHint()) {
                player.resume();
            } else {
                player.pause();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (player != null) {
            // Leaving the foreground always pauses, whatever the visibility hint says.
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hide, pause, detach from the container set by the last initViews, then destroy. Nulling
        // the field makes the visibility and lifecycle callbacks skip the player afterwards.
        if (player != null) {
            player.setVisibility(View.GONE);
            player.pause();
            videoContainer.removeView(player);
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoViewPagerFragment");
    }
}
