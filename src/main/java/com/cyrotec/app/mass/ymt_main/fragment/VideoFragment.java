/*
 * Shows one video with its title, description, product name, capture date and an optional agent
 * card, and hosts the player as a child fragment. onCreateView inflates the layout once and reads
 * the arguments. bindViews then looks up the views and calls updateData, which fills the text and
 * picks the player: a built-in JcVideoFragment until the video plugin is loaded, and otherwise a
 * fragment created from that plugin by class name. The plugin class is known only by name, so
 * later visibility, play and destroy calls reach it through reflection, while the built-in player
 * gets direct calls. updateAgent is called from outside once the views are bound. Delete runs as a
 * chain: a confirm dialog, then a request, then a callback that closes the screen.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.dynamicload.ymtinternal.core.PluginHolder;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.MyPublishVideoActivity;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.RecmdAgentEntity;
import com.cyrotec.app.mass.ymt_main.util.DataUtils;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.FeigeDialogUtil;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.stat.ymtinternal.listener.OnFragmentVisibilityChangedListener;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import org.apache.http.Header;

import java.lang.reflect.Method;

/**
 * 视频展示 Fragment
 * 调用tencent player 的逻辑
 */
@PageName("组件|货源播放")
@PageID("video_fragment")
@NBSInstrumented
public class VideoFragment extends YmtPluginFragment implements View.OnClickListener {
    /**
     * Plugin package name, checked against the loaded-plugin map and passed to loadPlugin. The
     * next constant is the player class inside that plugin; it is used both to create the fragment
     * and to look up methods on it by reflection.
     */
    public static final String TX_VIDEO_PLUGIN = "com.cyrotec.app.mass.txvideo";
    public static final String TX_PLAYER_FRAGMENT = "com.tencent.liteav.video.fragment.TxPlayerFragment";
    /**
     * Argument keys read by loadArguments. The video and cover keys are also reused in the Bundle
     * handed to the player fragment, so the player must read these same names.
     */
    public static final String VIDEO_URL_KEY = "v_url"; //视频播放地址
    public static final String PIC_URL_KEY = "p_url";    //视频封面图地址
    public static final String VIDEO_TITLE_KEY = "video_title"; //标题
    public static final String VIDEO_DESC_KEY = "video_desc";   //描述
    public static final String RECOMMEND_USER_KEY = "video_recommend_user"; //推荐人
    public static final String AGENT_COUNT_KEY = "agent_count"; //代理商数量
    public static final String HIDE_AGENT_KEY = "hide_agent";   //隐藏底部区域
    public static final String SHOW_DELETE_KEY = "show_delete"; //显示删除按钮
    public static final String PRODUCT_NAME_KEY = "product_name";   //商品名称
    public static final String PT_ID_KEY = "pt_id";  //用于删除
    public static final String PS_ID_KEY = "ps_id";
    public static final String CREATED_DATE_KEY = "created_date";


    private TextView titleView;
    private TextView descView;
    private TextView agencyNameView;
    private TextView agencyInfoView;
    private TextView moreAgencyView;
    private TextView productNameView;
    private TextView createdDateView;
    private RelativeLayout agencyLayout;
    private CommonRoundImageView agencyPortrait;
    private ImageView backButton;
    private ImageView deleteButton;
    private View blankPlaceholder;
    private ImageView addressIconView;
    /**
     * Reset to the host activity on every onCreateView and used for dimensions, toasts and image
     * loading. It stays null until the first view is created.
     */
    Context context;
    @Nullable
    private String videoUrl;
    @Nullable
    private String picUrl;
    private String videoTitle;
    private String videoDesc;

    /**
     * When true, updateData hides the agent card at the start. updateAgent does not read this
     * flag.
     */
    private boolean hideAgent;
    private boolean showDelete;
    /**
     * Defaults to 0 when the argument is absent. A value of 0 stops callAgent from dialing, but it
     * is still put into the agent page links as is.
     */
    private int psIdValue;
    /**
     * Package-private so DeleteConfirmClickListener can read it at click time. A null or empty
     * value means there is nothing to delete.
     */
    String ptId;
    /**
     * Pixel size from px_40, set in bindViews. updateAgent uses it for the round clip of the
     * portrait, so updateAgent must run after bindViews.
     */
    private int avatarSize;
    private String productName;
    private String createdDate;

    @Nullable
    private Fragment playerFragment;

    /**
     * Set only by updateAgent, and only from a non-empty id. It goes into the agent page link, the
     * self-call check, and is parsed as a long for the call.
     */
    private String customerId; //联系人id

    public NBSTraceUnit traceUnit;

    @Nullable
    private View rootView;

    @Override
    public void onClick(View view) {
        // The tracing enter and exit calls must pair on every return path, which is why the early
        // return repeats both exits. XClickUtil drops a second tap that comes too quickly; its
        // check is keyed by this fragment's hash code.
        AppMethodBeat.i(33455);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(33455);
            return;
        }
        LocalLog.log(view);
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.agency_layout:
                // Builds the agent page link from the two ids. For example, ps id 12 and agent 345
                // end the link with ps_id=12&agent_id=345.
                String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=agent_detail&ps_id=" + psIdValue + "&agent_id=" + customerId;
                PluginWorkHelper.jump(url);
                break;
            case R.id.more_agency:
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=agency_list&ps_id=" + psIdValue);
                break;
            case R.id.call:
                callAgent();
                break;
            case R.id.delete:
                confirmDelete();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(33455);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(33451);
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment", container);
        // Taken again on each view creation, so context follows the activity the fragment is
        // currently attached to.
        context = getActivity();
        // On the first call the layout is inflated through PluginApp's context instead of the
        // given inflater. On later calls the cached view is detached from its old parent, because
        // a view with a parent cannot be added to the new container.
        if (rootView == null && inflater != null) {
            rootView = LayoutInflater.from(PluginApp.getInstance()).inflate(R.layout.fragment_video, container, false);
            loadArguments();
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs on every view creation, even with a cached rootView. As a result updateData builds
        // and swaps in a new player fragment each time.
        bindViews(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment");
        AppMethodBeat.o(33451);
        return rootView;
    }


    /**
     * 绑定view
     */
    private void bindViews(View view) {
        AppMethodBeat.i(33452);
        // If the inflater was null on the first call, rootView stays null and nothing is bound or
        // filled.
        if (view == null) {
            AppMethodBeat.o(33452);
            return;
        }
        titleView = (TextView) view.findViewById(R.id.title);
        descView = (TextView) view.findViewById(R.id.desc);
        blankPlaceholder = view.findViewById(R.id.blank_placeholder);
        agencyNameView = (TextView) view.findViewById(R.id.agency_name);
        agencyInfoView = (TextView) view.findViewById(R.id.agency_info);
        moreAgencyView = (TextView) view.findViewById(R.id.more_agency);
        createdDateView= (TextView) view.findViewById(R.id.created_date);
        moreAgencyView.setOnClickListener(this);
        Drawable compoundDrawables = getResources().getDrawable(R.drawable.icon_arrow_right);
        // The arrow is sized px_24 square and shifted 3 px down. For example, if px_24 is 24 px,
        // the bounds are (0, 3, 24, 27).
        compoundDrawables.setBounds(0, 3, (int) getResources().getDimension(R.dimen.px_24), (int) (getResources().getDimension(R.dimen.px_24)) + 3);
        moreAgencyView.setCompoundDrawables(null, null, compoundDrawables, null);
        agencyLayout = (RelativeLayout) view.findViewById(R.id.agency_layout);
        agencyPortrait = (CommonRoundImageView) view.findViewById(R.id.agency_portrait);
        agencyLayout.setOnClickListener(this);
        view.findViewById(R.id.call).setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        deleteButton = (ImageView) view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        productNameView = (TextView) view.findViewById(R.id.product_name);
        addressIconView = (ImageView) view.findViewById(R.id.address_icon);

        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.px_40);
        updateData();
        AppMethodBeat.o(33452);
    }

    public void loadArguments() {
        AppMethodBeat.i(76480);
        // With no arguments, every field keeps its default: null strings, 0 and false. A null
        // videoUrl then stops updateData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoUrl = bundle.getString(VIDEO_URL_KEY);
            picUrl = bundle.getString(PIC_URL_KEY);
            videoTitle = bundle.getString(VIDEO_TITLE_KEY);
            videoDesc = bundle.getString(VIDEO_DESC_KEY);
            // Read as an int with a default of 0. If the caller stored it under this key as
            // another type, Bundle returns the default 0.
            psIdValue = bundle.getInt(PS_ID_KEY, 0);
            ptId = bundle.getString(PT_ID_KEY);

            hideAgent = bundle.getBoolean(HIDE_AGENT_KEY, false);
            showDelete = bundle.getBoolean(SHOW_DELETE_KEY, false);

            productName = bundle.getString(PRODUCT_NAME_KEY);
            createdDate= bundle.getString(CREATED_DATE_KEY);
        }
        AppMethodBeat.o(76480);
    }

    /**
     * 更新代理商信息
     */
    public void updateAgent(RecmdAgentEntity props) {
        AppMethodBeat.i(76691);
        // A null entity, or a user without a customer_id, shows the blank placeholder in place of
        // the card. customerId then keeps whatever it held before.
        if (props == null) {
            agencyLayout.setVisibility(View.GONE);
            blankPlaceholder.setVisibility(View.VISIBLE);
            AppMethodBeat.o(76691);
            return;
        }
        RecmdAgentEntity.RecmdUser recommendUser = props.recommend_user;
        int agentCount = props.agent_count;

        if (recommendUser == null || TextUtils.isEmpty(recommendUser.customer_id)) {
            agencyLayout.setVisibility(View.GONE);
            blankPlaceholder.setVisibility(View.VISIBLE);
            AppMethodBeat.o(76691);
            return;
        }
        agencyLayout.setVisibility(View.VISIBLE);
        blankPlaceholder.setVisibility(View.GONE);
        // An empty user name falls back to a fixed display label.
        agencyNameView.setText(!TextUtils.isEmpty(recommendUser.user_name) ? recommendUser.user_name : "飞鸽用户");
        agencyInfoView.setText(recommendUser.introduction);
        customerId = recommendUser.customer_id;

        // The portrait URL is requested at a px_80 square through PicUtil. The default portrait
        // serves as both the placeholder and the error image.
        if (!TextUtils.isEmpty(recommendUser.user_portrait)) {
            agencyPortrait.setRoundCircle(avatarSize, avatarSize, CommonRoundImageView.Type.TYPE_ALL);
            ImageLoadManager.loadImage(
                    context,
                    PicUtil.PicUrl4Scale(recommendUser.user_portrait,
                            getResources().getDimensionPixelSize(R.dimen.px_80),
                            getResources().getDimensionPixelSize(R.dimen.px_80)),
                    agencyPortrait,
                    R.drawable.feige_default_portrait,
                    R.drawable.feige_default_portrait);
        } else {
            agencyPortrait.setImageResource(R.drawable.feige_default_portrait);
        }

        // A count of 0 or 1 hides the more-agents link; 2 or more shows it, and it opens the
        // agency list.
        if (agentCount <= 1) {
            moreAgencyView.setVisibility(View.GONE);
        } else {
            moreAgencyView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(76691);
    }

    /**
     * 更新控件显示
     */
    public void updateData() {
        AppMethodBeat.i(33453);
        if (videoUrl == null) {
            AppMethodBeat.o(33453);
            return;
        }

        // Only hides the card. A false value leaves the layout's own state until updateAgent sets
        // it.
        if (hideAgent) {
            agencyLayout.setVisibility(View.GONE);
            blankPlaceholder.setVisibility(View.VISIBLE);
        }

        if (showDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        titleView.setText(videoTitle != null ? videoTitle : "");
        descView.setText(videoDesc != null ? videoDesc : "");

        // Null strings become "", so the player always receives both keys.
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_URL_KEY, videoUrl != null ? videoUrl : "");
        bundle.putString(PIC_URL_KEY, picUrl != null ? picUrl : "");

        //创建视频 fragment
        try {
            // If the plugin is not loaded yet, loading is started and the built-in player is used
            // for this call. The plugin fragment is only used on a later updateData, such as the
            // next view creation.
            if (!PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) { //未加载视频播放插件
                PluginManager.getInstance().loadPlugin(TX_VIDEO_PLUGIN);
                playerFragment = new JcVideoFragment();
                playerFragment.setArguments(bundle);
            } else {
                try {
                    //加载视频播放插件 tx fragment
                    playerFragment = PluginManager.getInstance().createPluginFragment(TX_VIDEO_PLUGIN, TX_PLAYER_FRAGMENT);
                    playerFragment.setArguments(bundle);
                } catch (Exception e) {
                    // Creating the plugin fragment failed, so this falls back exactly like the
                    // not-loaded branch.
                    LocalLog.log(e);
                    // 如果TxFragment初始化失败, 则使用原生的videoplay
                    PluginManager.getInstance().loadPlugin(TX_VIDEO_PLUGIN);
                    playerFragment = new JcVideoFragment();
                    playerFragment.setArguments(bundle);
                }
            }
            // replace, not add, so a newly built player takes the place of the one already in the
            // container.
            getChildFragmentManager().beginTransaction().replace(R.id.rl_video_player, playerFragment).commit();

            // 将当前可见状态同步给播放器 fragment
            if (playerFragment instanceof JcVideoFragment) {
                ((JcVideoFragment) playerFragment).setUserVisibleHint(getUserVisibleHint());
            } else if (PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) {
                // If the class or method cannot be found, Class.forName and getMethod throw. The
                // outer catch only logs, so the product name and date steps below still run.
                Class<?> clazz = Class.forName(TX_PLAYER_FRAGMENT);
                Method method = clazz.getMethod("setUserVisibleHint", boolean.class);
                method.invoke(playerFragment, getUserVisibleHint());
            }
        } catch (Exception e) {
            LocalLog.log(e);
            Log.e("VideoFragment", "updateData error : " + e.getMessage());
        }


        //商品名称
        if (!TextUtils.isEmpty(productName)) {
            // The icon and the product name are shown or hidden together.
            addressIconView.setVisibility(View.VISIBLE);
            productNameView.setVisibility(View.VISIBLE);
            productNameView.setText(productName);
        } else {
            addressIconView.setVisibility(View.GONE);
            productNameView.setVisibility(View.GONE);
        }

        //拍摄时间
        try {
            // createdDate must be an integer string, and it is formatted twice. An empty formatted
            // result hides the view. A value such as "2a" makes parseInt throw, and the catch
            // below hides the view.
            if (!TextUtils.isEmpty(createdDate) && (!TextUtils.isEmpty(DataUtils.formatDate(Integer.parseInt(createdDate))))) {
                createdDateView.setText("拍摄时间：" + DataUtils.formatDate(Integer.parseInt(createdDate)));
                createdDateView.setVisibility(View.VISIBLE);
            } else {
                createdDateView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            LocalLog.log(e);
            createdDateView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(33453);
    }

    //通知播放器点击播放
    public void clickPlay() {
        AppMethodBeat.i(33454);
        try {
            if (playerFragment != null) {
                // Only the plugin player is told to play; a JcVideoFragment gets nothing from this
                // method.
                if (!(playerFragment instanceof JcVideoFragment) && PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) {
                    Class<?> clazz = Class.forName(TX_PLAYER_FRAGMENT);
                    Method method = clazz.getMethod("onClickPlay");
                    method.invoke(playerFragment);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e);
            Log.e("VideoFragment", "onClickPlay error : " + e.getMessage());
        }
        AppMethodBeat.o(33454);
    }

    //播放回调
    public void play() {
        AppMethodBeat.i(76488);
        try {
            if (playerFragment != null) {
                // Same gate as clickPlay, but it calls the plugin's onPlay.
                if (!(playerFragment instanceof JcVideoFragment) && PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) {
                    Class<?> clazz = Class.forName(TX_PLAYER_FRAGMENT);
                    Method method = clazz.getMethod("onPlay");
                    method.invoke(playerFragment);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e);
            Log.e("VideoFragment", "onPlay error : " + e.getMessage());
        }
        AppMethodBeat.o(76488);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(76490);
        // The superclass is updated first, then the hint is forwarded. Before updateData has run,
        // playerFragment is null and nothing is forwarded.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (this.playerFragment != null) {
                if (playerFragment instanceof JcVideoFragment) {
                    ((JcVideoFragment) playerFragment).setUserVisibleHint(isVisibleToUser);
                } else if (PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) {
                    Class<?> clazz = Class.forName(TX_PLAYER_FRAGMENT);
                    Method method = clazz.getMethod("setUserVisibleHint", boolean.class);
                    method.invoke(playerFragment, isVisibleToUser);
                }
            }
        } catch (Exception e) {
            LocalLog.log(e);
            Log.e("VideoFragment", "setUserVisibleHint error : " + e.getMessage());
        }
        AppMethodBeat.o(76490);
    }

    @Override
    public void setOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        AppMethodBeat.i(76493);
        try {
            // Any exception from the base class is logged and swallowed, so registering a listener
            // never throws to the caller.
            super.setOnVisibilityChangedListener(listener);
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        AppMethodBeat.o(76493);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(76494);
        super.onDestroy();
        try {
            // The player's own onDestroy runs first, then the fragment is removed synchronously.
            // commitNowAllowingStateLoss avoids the exception a normal commit throws after state
            // has been saved. The view references below are cleared only when a player existed.
            if (this.playerFragment != null) {
                if (playerFragment instanceof JcVideoFragment) {
                    ((JcVideoFragment) playerFragment).onDestroy();
                } else if (PluginHolder.getInstance().loadedPlugins.containsKey(TX_VIDEO_PLUGIN)) {
                    Class<?> clazz = Class.forName(TX_PLAYER_FRAGMENT);
                    Method method = clazz.getMethod("onDestroy");
                    method.invoke(playerFragment);
                }
                //移除播放器 fragment 并释放引用
                getChildFragmentManager().beginTransaction().remove(playerFragment).commitNowAllowingStateLoss();

                playerFragment = null;
                rootView = null;
                backButton = null;
                deleteButton = null;
                titleView = null;
                descView = null;
                agencyNameView = null;
                agencyInfoView = null;
                moreAgencyView = null;
                agencyLayout = null;
                agencyPortrait = null;
                blankPlaceholder = null;
            }
        } catch (Exception e) {
            LocalLog.log(e);
            Log.e("VideoFragment", "onDestroy error : " + e.getMessage());
        }
        AppMethodBeat.o(76494);
    }

    private void confirmDelete() {
        AppMethodBeat.i(76775);
        // With no pt id there is nothing to delete: a toast is shown and the screen closes with
        // result true.
        if (!TextUtils.isEmpty(ptId)) {
            // The listener holds this fragment and calls deleteVideo when confirmed.
            FeigeDialogUtil.createNormDialog(getActivity(), "是否删除当前内容", "", "确定", new DeleteConfirmClickListener(this)).showHorizontalButton(true).show();
        } else {
            YMTToastUtil.showToast(context, "视频不存在");
            finishWithResult(true);
        }
        AppMethodBeat.o(76775);
    }

    /**
     * Package-private so the dialog listener in DeleteConfirmClickListener can call it. An empty id sends no
     * request.
     */
    final void deleteVideo(String ptId) {
        AppMethodBeat.i(76776);
        if (TextUtils.isEmpty(ptId)) {
            AppMethodBeat.o(76776);
            return;
        }
        // Sends DeleteVideoRequest through api; the outcome arrives in DeleteVideoCallback.
        api.fetch(new MainApi.DeleteVideoRequest(ptId), new DeleteVideoCallback(this));
        AppMethodBeat.o(76776);
    }

    public void finishWithResult(boolean result) {
        AppMethodBeat.i(76777);
        if (getActivity() != null) {
            // A MyPublishVideoActivity receives the result through setResultForWeex. Any other
            // host just goes back, and the result is not passed on.
            if ((Object) getActivity() instanceof MyPublishVideoActivity) {
                ((MyPublishVideoActivity) (Object) getActivity()).setResultForWeex(result);
            } else {
                getActivity().onBackPressed();
            }
        }
        AppMethodBeat.o(76777);
    }

    private void callAgent() {
        AppMethodBeat.i(76608);
        // A true result from needBindPhone stops the call here.
        if (((YmtPluginActivity) this.getPluginActivity()).getPhoneNumberManager().needBindPhone("", this.getPluginActivity())) {
            AppMethodBeat.o(76608);
            return;
        }

        try {
            // The user id is turned into a string with + "" so it can be compared with the string
            // customerId.
            if (customerId.equals(UserInfoManager.getInstance().getCustomerId() + "")) {
                YMTToastUtil.showToast(context, "不能给自己打电话");
            } else if (getActivity() != null && customerId != null && psIdValue != 0) {
                CallTransferManager.getInstance().call400(getActivity(), "feigeapp_video_detail", psIdValue + "", Long.parseLong(customerId));
            }
        } catch (Throwable e) {
            LocalLog.log(e);
            e.printStackTrace();
            // Any Throwable is logged and any open progress dialog is dismissed.
            DialogHelper.dismissProgressDialog();
        }
        AppMethodBeat.o(76608);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(33459);
        // The begin trace comes before super and the end trace after it, so the timing covers the
        // superclass work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
        AppMethodBeat.o(33459);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(33458);
        // The pause is reported before super, along with whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(33458);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(33457);
        // As in onStart below, the begin and end calls bracket super so the resume time is
        // measured.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment");
        AppMethodBeat.o(33457);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(33456);
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.VideoFragment");
        AppMethodBeat.o(33456);
    }

    @NBSInstrumented
    static class DeleteConfirmClickListener implements View.OnClickListener {
        /**
         * Strong reference to the fragment, used to read ptId and start the request.
         */
        final VideoFragment fragment;

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(76779);
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(76779);
                return;
            }
            LocalLog.log(view);
            // Reads ptId at click time, not when the dialog was created.
            fragment.deleteVideo(fragment.ptId);
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(76779);
        }


        DeleteConfirmClickListener(VideoFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Callback for the delete request. Success or status 10012 closes the screen with result true.
     * Any other status and a network failure only show a toast and keep the screen open.
     */
    static class DeleteVideoCallback extends APICallback<YmtResponse> {
        /**
         * Used for the toast context and to close the screen.
         */
        final VideoFragment fragment;

        public void completedResponse(IAPIRequest baseAPIReq, IAPIResponse baseResp) {
            AppMethodBeat.i(76787);
            // Casts the response to YmtResponse before handing it on.
            onDeleteResponse(baseAPIReq, (YmtResponse) baseResp);
            AppMethodBeat.o(76787);
        }

        @Override
        public void failedResponse(int statusCode, String message, Header[] headers) {
            AppMethodBeat.i(76785);
            // On a network failure only a toast is shown, and the screen stays open.
            YMTToastUtil.showToast(fragment.context, "网络异常，请稍后再试");
            AppMethodBeat.o(76785);
        }

        public void onDeleteResponse(IAPIRequest baseAPIReq, YmtResponse baseResp) {
            AppMethodBeat.i(76786);
            // Status 10012 shows "视频不存在", status 0 shows "删除成功"; any other status failed.
            if (baseResp.getStatus() == 10012) {
                YMTToastUtil.showToast(fragment.context, "视频不存在");

            } else if (baseResp.isStatusError()) {
                YMTToastUtil.showToast(fragment.context, "删除失败，请稍后再试");
                AppMethodBeat.o(76786);
                return;
            } else {

                YMTToastUtil.showToast(fragment.context, "删除成功");
            }
            // Reached both for status 10012 and for a non-error status. The error branch returns
            // before this line.
            fragment.finishWithResult(true);
            AppMethodBeat.o(76786);
        }

        DeleteVideoCallback(VideoFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }
}
