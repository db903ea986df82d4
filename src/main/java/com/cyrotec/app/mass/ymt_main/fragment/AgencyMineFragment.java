/*
 * Shows a profile page: a cached layout with portrait, name, role, real-name status and a set of
 * entries that each open a page route through PluginWorkHelper. Login state is read from
 * PhoneNumberManager in onResume and when the fragment becomes visible; when logged in,
 * requestUserInfo fetches the profile, stores it in userInfo and calls refreshView, which fills
 * the header and calls updateRoleText. onClick first drops fast repeat taps, then sends logged-out
 * users to SMS login before any entry runs. The seller/buyer switch flips a shared preference flag
 * and announces it by local broadcast.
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

/**
 * @ClassName AgencyMineFragment
 * @Description 代办端 - 我的页面
 */
@PageID("agency_mine_fragment")
@PageName("首页-飞鸽代办我的页")
public class AgencyMineFragment extends YmtPluginFragment implements View.OnClickListener {

    /**
     * Set from getActivity() on every onCreateView, so it can be null before the view is first
     * created.
     */
    private Context context;
    @Nullable
    private View rootView;

    private TextView switchStatusView; //切换身份按钮
    private TextView loginStatusView;//登录状态
    private TextView loginTipView;//登录提示，未登录时显示登录/注册，已登录时显示身份类型
    private TextView certificationTipView;//实名认证提示
    private TextView joinFeigeTipView;

    /**
     * Refreshed only by refreshLoginState; it gates every click and decides which header
     * refreshView draws.
     */
    private boolean isLoggedIn;//是否已登录
    private CommonRoundImageView userPortraitView; //用户头像

    /**
     * Pixel size of the px_67 dimension, used as both sides of the portrait's rounding.
     */
    private int portraitSize;
    /**
     * Null until the first fetch returns data; it is never cleared, so after logout it still holds
     * the last profile.
     */
    UserInfoEntity userInfo;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When rootView is reused it is first detached from its old parent, because Android throws
        // if a view that still has a parent is added to another one. If both rootView and inflater
        // are null, the method returns null.
        context = getActivity();
        if (rootView == null && inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_agency_mine, container, false);
            initViews(rootView);
        } else if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews(View rootView) {
        // From Lollipop on, the top placeholder is sized to the status bar height reported by
        // StatusBarUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //添加status bar高度的占位
            View statusBarPlaceholder = rootView.findViewById(R.id.mine_top_placeholder);
            statusBarPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context)));
        }

        //增加控件跟数据绑定
        loginStatusView = (TextView) rootView.findViewById(R.id.login_status);
        loginTipView = (TextView) rootView.findViewById(R.id.login_tip);
        certificationTipView = (TextView) rootView.findViewById(R.id.certification_tip);

        switchStatusView = (TextView) rootView.findViewById(R.id.switch_status);
        switchStatusView.setOnClickListener(this);
        userPortraitView = (CommonRoundImageView) rootView.findViewById(R.id.user_portrait);
        userPortraitView.setOnClickListener(this);

        //增加监听事件
        rootView.findViewById(R.id.login_layout).setOnClickListener(this);
        rootView.findViewById(R.id.certification_layout).setOnClickListener(this);
        rootView.findViewById(R.id.m_publish_layout).setOnClickListener(this);
        rootView.findViewById(R.id.m_product_layout).setOnClickListener(this);
        rootView.findViewById(R.id.join_feige_layout).setOnClickListener(this);
        rootView.findViewById(R.id.feedback_layout).setOnClickListener(this);
        rootView.findViewById(R.id.my_collect_layout).setOnClickListener(this);
        rootView.findViewById(R.id.my_call_record_layout).setOnClickListener(this);
        rootView.findViewById(R.id.my_info_layout).setOnClickListener(this);

        joinFeigeTipView = (TextView) rootView.findViewById(R.id.join_feige_tip);

        // Read once here; refreshView later uses it for the portrait's rounding.
        portraitSize = context.getResources().getDimensionPixelSize(R.dimen.px_67);
    }

    /**
     * Steps run in order: repeat-tap filter, logging, login gate, then the per-view action.
     */
    @Override
    public void onClick(View v) {
        //防快速点击
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            return;
        }
        LocalLog.log(v);

        // A logged-out user with an attached activity is sent to SMS login with request code 1215
        // whatever was tapped, the switch button included. With no activity attached, the click
        // falls through to the switch even when logged out.
        if (!isLoggedIn && getActivity() != null) {
            PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
            return;
        }
        switch (v.getId()) {
            case R.id.login_layout: //登录界面
            case R.id.user_portrait:
                // 用户头像
                if (isLoggedIn || getActivity() == null) {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/user_info", 6600);
                } else {
                    PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/sms_login?phone_no=", 1215);
                }
                break;

            case R.id.certification_layout://身份认证
                // Starts the face OCR action with scenario=4 instead of opening a page.
                PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=4");

                break;
            case R.id.m_publish_layout: //我的发布 需求列表
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=my_release");
                break;
            case R.id.m_product_layout:  //公司资源管理 卖家挂牌
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=supply_management");
                break;
            case R.id.my_collect_layout://我的收藏
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_my_collection");
                break;
            case R.id.my_call_record_layout://通话记录
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_call_record");
                break;
            case R.id.my_info_layout://我的消息 系统消息
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/notification_list?page_type=sys");
                break;
            case R.id.join_feige_layout://加入飞鸽
                // Passes the profile's dove_privilege, or "0" while no profile has been loaded.
                if (userInfo != null) {
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=pigeon_agent&dove_privilege=" + userInfo.dove_privilege);
                }else {
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=pigeon_agent&dove_privilege="+"0");
                }
                break;
            case R.id.feedback_layout://我要建议 意见反馈
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/page_advice");
                break;
            case R.id.switch_status:
                // Flips the static flag and persists the new value before broadcasting it.
                YmtMainPrefrences.switchStatus = !YmtMainPrefrences.switchStatus;
                YmtMainPrefrences.saveSwitchStatus(YmtMainPrefrences.switchStatus);
                //卖家买家
                Intent intent = new Intent("switch_status_tab");
                // The extra is the constant "seller" in both directions of the toggle.
                intent.putExtra("status", "seller");
                // LocalBroadcastManager delivers the intent only to receivers in this process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
        }
    }

    /**
     * Needs a non-null userInfo once logged in; refreshView checks that before calling it.
     */
    private void updateRoleText() {
        if (!isLoggedIn) {
            loginTipView.setText("登录 / 注册");
            return;
        }

        String text = "";
        ArrayList<UserIdentityCategoryEntity> list = UserIdentityCategoryManager.getInstance().getUserIdCategories();
        // Every category and sub-type is scanned without stopping, so the last match wins: if
        // role_id matched sub-types in two categories, the later one's name is shown.
        for (UserIdentityCategoryEntity entity : list) {
            for (UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity categorySubTypeEntity : entity.sub_types) {
                if (userInfo.role_id == categorySubTypeEntity.type_id) {
                    text = categorySubTypeEntity.name;
                }
            }
        }

        // With no match the label falls back to the profile-editing prompt.
        if (!TextUtils.isEmpty(text)) {
            loginTipView.setText(text);
        } else {
            loginTipView.setText("编辑个人资料");
        }
    }


    /**
     * Returns at once while userInfo is null, so a logged-out onResume before any fetch leaves the
     * layout as inflated. Once a profile has loaded and the user logs out, the logged-out header
     * below is drawn instead.
     */
    final void refreshView() {
        if (userInfo == null){
            return;
        }

        if (!isLoggedIn) {
            userPortraitView.setImageResource(R.drawable.feige_default_portrait);
            loginStatusView.setText("未登录");
            loginTipView.setText("登录 / 注册");
            certificationTipView.setText("去实名");
            certificationTipView.setTextColor(0xffffc420);
            joinFeigeTipView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(userInfo.user_portrait)) {
                userPortraitView.setRoundCircle(portraitSize, portraitSize, CommonRoundImageView.Type.TYPE_ALL);
                // Loads the portrait scaled to the px_134 dimension in both width and height,
                // passing the default portrait for both drawable arguments.
                ImageLoadManager.loadImage(context,PicUtil.PicUrl4Scale(userInfo.user_portrait, context.getResources().getDimensionPixelSize(R.dimen.px_134),
                        context.getResources().getDimensionPixelSize(R.dimen.px_134)), userPortraitView, R.drawable.feige_default_portrait, R.drawable.feige_default_portrait);
            } else {
                userPortraitView.setImageResource(R.drawable.feige_default_portrait);
            }

            // Falls back to a generic user label when user_name is empty.
            loginStatusView.setText(TextUtils.isEmpty(userInfo.user_name) ? "飞鸽用户" : userInfo.user_name);

            updateRoleText();
            // Only is_auth == 1 shows the grey verified text; any other value shows the yellow
            // prompt.
            if (userInfo.is_auth == 1) {
                certificationTipView.setTextColor(0xFF999999);
                certificationTipView.setText("已实名");
            } else {
                certificationTipView.setTextColor(0xffffc420);
                certificationTipView.setText("去实名");
            }

            // The extra tip is visible only when dove_privilege is 1.
            if (userInfo.dove_privilege == 1) {
                joinFeigeTipView.setVisibility(View.VISIBLE);
            } else {
                joinFeigeTipView.setVisibility(View.GONE);
            }
        }
    }

    private void requestUserInfo() {
        // A network type of 0 shows a toast and skips the request; with a null context the check
        // is skipped and the request is sent.
        if (context != null && NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            return;
        }
        api
                .fetch(new MainApi.UserInfoRequest(),
                        new APICallback<MainApi.UserInfoResponse>() {
                            public void onUserInfoLoaded(IAPIRequest request, final MainApi.UserInfoResponse response) {
                                // A response without data keeps the previous userInfo and leaves
                                // the view unchanged.
                                if (response.data == null) {
                                    return;
                                }
                                userInfo = response.data;
                                refreshView();
                            }

                            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                                // Casts the generic response to the user-info type and forwards
                                // it.
                                onUserInfoLoaded(request, (MainApi.UserInfoResponse) response);
                            }

                            // Failures only reach the base handler; the view keeps its last state.
                            @Override
                            public void failedResponse(int statusCode, String content, Header[] headers) {
                                super.failedResponse(statusCode, content, headers);
                            }
                        });
    }

    //be called when user slide
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hidden or detached fragments do nothing; unlike onResume, a visible logged-out fragment
        // does not call refreshView.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || isDetached()){
            return;
        }
        refreshLoginState();
        if (isLoggedIn) {
            requestUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
        if (isLoggedIn) {
            requestUserInfo();
        } else {
            refreshView();
        }
    }

    private void refreshLoginState() {
        // Reads the current login state from PhoneNumberManager; callers must run this before
        // testing isLoggedIn.
        isLoggedIn = PhoneNumberManager.getInstance().isLogin();
    }
}
