/*
 * Shows the user's own profile page: portrait, name, role label, real-name status, and a set of
 * entries that open other pages by URL. The layout is inflated once and reused. On resume and when
 * the page becomes visible, refreshLoginState reads the login flag, and fetchUserInfo requests the
 * user's data when logged in. Its callback stores that data in userInfo and calls refreshUserInfo,
 * which draws either the logged-out or the logged-in state. Taps on entries that need an account
 * send a logged-out user to SMS login instead. isLoggedIn, userInfo and context are shared by the
 * lifecycle methods, the click handler and the request callback.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserInfoEntity;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.UserIdentityCategoryEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.util.ArrayList;

@NBSInstrumented
@PageID("mine_fragment")
@PageName("首页-采购商我的页")
public class MineFragment extends YmtPluginFragment implements View.OnClickListener {
    public NBSTraceUnit traceUnit;
    /**
     * Built once by onCreateView and kept across view rebuilds, so the views found in initViews
     * stay valid for later refreshes.
     */
    @Nullable
    private View rootView;
    /**
     * The hosting activity, captured in onCreateView; initViews, refreshUserInfo, fetchUserInfo
     * and the status switch all read it.
     */
    private Context context;
    private CommonRoundImageView portraitView;
    private TextView loginStatusText;
    private TextView loginTipText;
    private TextView certificationTipText;
    private TextView joinFeigeTipText;
    private TextView switchStatusView;
    /**
     * Set from PhoneNumberManager by refreshLoginState and again when user info arrives; the click
     * handler uses it to gate entries.
     */
    boolean isLoggedIn;
    /**
     * The last user data that loaded with a body; it stays null until the first such response, and
     * refreshUserInfo draws nothing while it is null.
     */
    UserInfoEntity userInfo;
    /**
     * Pixel size taken from px_67 in initViews and used for the portrait's round corners.
     */
    private int portraitSize;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(32972);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeated tap inside the double-click window is ignored, and the early return still
        // closes both tracing hooks so enter and exit calls stay paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(32972);
            return;
        }
        LocalLog.log(v);

        switch (v.getId()) {
            case R.id.login_layout:
            case R.id.user_portrait:
                // A logged-out tap on this or any other gated entry opens SMS login with request
                // code 1215, while a logged-in tap on the name or portrait opens the user info
                // page with code 6600.
                if (!isLoggedIn && getActivity() != null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                } else {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/user_info", 6600);
                }
                break;

            case R.id.certification_layout:
                if (!isLoggedIn && getActivity() != null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                } else {
                    // A logged-in user starts the real-name check through an action URL rather
                    // than a page.
                    PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=4");
                }
                break;

            case R.id.my_info_layout:
                // The message, collection and call record entries open their pages without any
                // login check.
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/notification_list?page_type=sys");
                break;

            case R.id.my_collect_layout:
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_my_collection");
                break;

            case R.id.m_publish_layout:
                if (!isLoggedIn && getActivity() != null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                } else {
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_release");
                }
                break;

            case R.id.join_feige_layout:
                // Passes the loaded dove_privilege value, or 0 when user info has not loaded yet.
                if (userInfo != null)
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=pigeon_agent&dove_privilege=" + userInfo.dove_privilege);
                else
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=pigeon_agent&dove_privilege=" + 0);
                break;

            case R.id.my_call_record_layout:
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_call_record");
                break;

            case R.id.feedback_layout:
                if (!isLoggedIn && getActivity() != null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                } else {
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_advice");
                }
                break;

            case R.id.switch_status:
                if (!isLoggedIn && getActivity() != null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                } else {
                    // Flips the shared switch flag, saves it, and tells listeners through a local
                    // broadcast on switch_status_tab; the status extra is agency whichever way the
                    // flag now points.
                    YmtMainPrefrences.switchStatus = !YmtMainPrefrences.switchStatus;
                    YmtMainPrefrences.saveSwitchStatus(YmtMainPrefrences.switchStatus);
                    Intent intent = new Intent("switch_status_tab");
                    intent.putExtra("status", "agency");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(32972);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(32970);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment", container);
        // Taken on each view creation so it follows the current activity.
        context = getActivity();
        // Inflates and wires the layout only the first time. Later calls detach the kept view from
        // its old parent before returning it, because a view can have only one parent. If no
        // inflater is given before the first inflation, null is returned.
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            initViews(rootView);
        } else if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment");
        AppMethodBeat.o(32970);
        return view;
    }

    private void initViews(View view) {
        AppMethodBeat.i(32971);
        // From Lollipop on, the top placeholder is set to full width and the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.mine_top_placeholder).setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(context)
            ));
        }
        loginStatusText = (TextView) view.findViewById(R.id.login_status);
        loginTipText = (TextView) view.findViewById(R.id.login_tip);
        certificationTipText = (TextView) view.findViewById(R.id.certification_tip);

        switchStatusView = (TextView)view.findViewById(R.id.switch_status);
        switchStatusView.setOnClickListener(this);

        portraitView = (CommonRoundImageView) view.findViewById(R.id.user_portrait);
        portraitView.setOnClickListener(this);
        view.findViewById(R.id.login_layout).setOnClickListener(this);
        view.findViewById(R.id.certification_layout).setOnClickListener(this);

        view.findViewById(R.id.m_publish_layout).setOnClickListener(this);
        view.findViewById(R.id.join_feige_layout).setOnClickListener(this);
        view.findViewById(R.id.feedback_layout).setOnClickListener(this);
        view.findViewById(R.id.my_collect_layout).setOnClickListener(this);
        view.findViewById(R.id.my_call_record_layout).setOnClickListener(this);
        view.findViewById(R.id.my_info_layout).setOnClickListener(this);
        joinFeigeTipText = (TextView) view.findViewById(R.id.join_feige_tip);

        portraitSize = context.getResources().getDimensionPixelSize(R.dimen.px_67);
        AppMethodBeat.o(32971);
    }

    /**
     * Needs initViews to have run, since it writes straight into the found views. It returns
     * unchanged while userInfo is null, so a user whose data never loaded keeps the layout's own
     * texts.
     */
    final void refreshUserInfo() {
        AppMethodBeat.i(76543);
        if (userInfo == null) {
            AppMethodBeat.o(76543);
            return;
        }
        if (!isLoggedIn) {    //未登录状态
            portraitView.setImageResource(R.drawable.feige_default_portrait);
            loginStatusText.setText("未登录");
            loginTipText.setText("登录 / 注册");
            certificationTipText.setText("去实名");
            certificationTipText.setTextColor(0xffffc420);
            joinFeigeTipText.setVisibility(View.GONE);
        } else {        //已登录状态
            // A non-empty portrait URL is shown as a circle of portraitSize, loaded at the px_134
            // square size with the default portrait as both fallback drawables; otherwise the
            // default portrait is set directly.
            if (!TextUtils.isEmpty(userInfo.user_portrait)) {
                portraitView.setRoundCircle(portraitSize, portraitSize, CommonRoundImageView.Type.TYPE_ALL);
                ImageLoadManager.loadImage(context,
                        PicUtil.PicUrl4Scale(userInfo.user_portrait, context.getResources().getDimensionPixelSize(R.dimen.px_134), context.getResources().getDimensionPixelSize(R.dimen.px_134)),
                        portraitView,
                        R.drawable.feige_default_portrait,
                        R.drawable.feige_default_portrait);
            } else {
                portraitView.setImageResource(R.drawable.feige_default_portrait);
            }
            // Falls back to a fixed name when user_name is empty or null.
            loginStatusText.setText(!TextUtils.isEmpty(userInfo.user_name) ? userInfo.user_name : "飞鸽用户");
            updateRoleLabel();
            // Only an is_auth of 1 counts as verified; any other value shows the same text and
            // colour as the logged-out state.
            if (userInfo.is_auth == 1) {
                certificationTipText.setTextColor(0xff999999);
                certificationTipText.setText("已实名");
            } else {
                certificationTipText.setTextColor(0xffffc420);
                certificationTipText.setText("去实名");
            }
            // The join tip shows only when dove_privilege is 1.
            if (userInfo.dove_privilege == 1)
                joinFeigeTipText.setVisibility(View.VISIBLE);
            else
                joinFeigeTipText.setVisibility(View.GONE);
        }
        AppMethodBeat.o(76543);
    }

    private void updateRoleLabel() {
        AppMethodBeat.i(76600);
        if (!isLoggedIn) {
            loginTipText.setText("登录 / 注册");
            AppMethodBeat.o(76600);
            return;
        }
        // Scans every sub type of every identity category, and each match overwrites roleLabel, so
        // the last sub type whose type_id equals role_id wins. For example, if sub types A and B
        // both have type_id 2 and role_id is 2, B is shown.
        String roleLabel = "";
        ArrayList<UserIdentityCategoryEntity> data = UserIdentityCategoryManager.getInstance().getUserIdCategories();
        for (UserIdentityCategoryEntity categoryEntity : data) {
            for (UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity role : categoryEntity.sub_types) {
                roleLabel = userInfo.role_id == role.type_id ? role.name : roleLabel;
            }
        }
        // No match, or a match with an empty name, shows the edit-profile prompt instead.
        if (!TextUtils.isEmpty(roleLabel)) {
            loginTipText.setText(roleLabel);
        } else {
            loginTipText.setText("编辑个人资料");
        }
        AppMethodBeat.o(76600);
    }

    private void fetchUserInfo() {
        AppMethodBeat.i(76545);
        // A network type of 0 shows a toast and sends no request; with a null context the check is
        // skipped and the request still goes out.
        if (context != null && NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            AppMethodBeat.o(76545);
            return;
        }
        api.fetch(new MainApi.UserInfoRequest(), new APICallback<MainApi.UserInfoResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                AppMethodBeat.i(76566);
                onUserInfoLoaded(request, (MainApi.UserInfoResponse) response);
                AppMethodBeat.o(76566);
            }

            public void onUserInfoLoaded(IAPIRequest request, MainApi.UserInfoResponse response) {
                AppMethodBeat.i(76564);
                // A response without data leaves the previous userInfo and screen as they were.
                if (response.data == null) {
                    AppMethodBeat.o(76564);
                    return;
                }
                userInfo = response.data;
                // Login state is read again when the response arrives, since the earlier read came
                // before the request.
                isLoggedIn = PhoneNumberManager.getInstance().isLogin();
                refreshUserInfo();
                AppMethodBeat.o(76564);
            }

            @Override
            public void failedResponse(int responseIndex, String msg, Header[] errors) {
                AppMethodBeat.i(76565);
                // Failures only go to the base callback, and the screen keeps its previous state.
                super.failedResponse(responseIndex, msg, errors);
                AppMethodBeat.o(76565);
            }
        });
        AppMethodBeat.o(76545);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(32974);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment");
        super.onResume();
        // Login is checked on each resume, and user info is fetched only when logged in. A
        // logged-out user gets the logged-out state once user info has loaded before.
        refreshLoginState();
        if (isLoggedIn)
            fetchUserInfo();
        else
            refreshUserInfo();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment");
        AppMethodBeat.o(32974);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(76551);
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike onResume, a logged-out user causes no redraw here, and the hint is ignored once
        // the fragment is detached.
        if (isVisibleToUser && !isDetached()) {
            refreshLoginState();
            if (isLoggedIn)
                fetchUserInfo();
        }
        AppMethodBeat.o(76551);
    }

    private void refreshLoginState() {
        AppMethodBeat.i(76554);
        isLoggedIn = PhoneNumberManager.getInstance().isLogin();
        AppMethodBeat.o(76554);
    }

    /**
     * onCreate, onPause and onStart only wrap the super calls in tracing hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(32976);
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(32976);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(32975);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
        AppMethodBeat.o(32975);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(32973);
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.ymt_main.fragment.MineFragment");
        AppMethodBeat.o(32973);
    }
}
