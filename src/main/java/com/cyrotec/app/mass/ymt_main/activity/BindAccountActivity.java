/*
 * Shows the account-binding screen: the bound phone number, the WeChat nickname and whether a
 * WeChat account is linked. Each onResume fetches the binding info and paints it. A tap on the
 * WeChat row either starts a WeChat login or, when already bound, asks to confirm removal. The
 * login result arrives through the event binder in onWechatResp, which sends the returned code to
 * the server. The bind and unbind calls update wechatBound and the row's icon and label on
 * success. Tapping the phone row opens the account-change guide, and the cancellation row opens a
 * web page.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.BindInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

/**
 * 微信绑定页
 */
@PageInfo(business = "jishi", owner = "王明", pageName = "首页-账号绑定设置", pageSubtitle = "")
public class BindAccountActivity extends YmtMainActivity implements View.OnClickListener {
    public NBSTraceUnit traceUnit;
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout bindWechatLayout;
    private TextView phoneNumText;
    TextView nickNameText;
    TextView bindInfoText;
    ImageView wechatIcon;

    /**
     * Decides what a tap on the WeChat row does; set from the fetched info and again by a
     * successful bind or unbind.
     */
    boolean wechatBound;
    private LinearLayout cancellationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account_layout);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/activity/BindAccountActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // Each branch records a stat event before acting; a view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.ll_cancellation:
                StatServiceUtil.trackEvent("bind_account", "function", "ll_cancellation");
                PluginWorkHelper.jump("https://cms.app.example/page/page/show?id=4243&no_head=1");
                break;
            case R.id.rl_bind_phone:
                openAccountChangeGuide();
                break;
            case R.id.rl_bind_wechat:
                StatServiceUtil.trackEvent("bind_account", "function", "wechat");
                // When bound, the tap offers removal. When unbound, it starts a login whose answer
                // comes back later through onWechatResp, not from this call.
                if (wechatBound) {
                    StatServiceUtil.trackEvent("bind_account", "function", "show_remove_dialog");
                    showRemoveWechatDialog();
                } else {
                    StatServiceUtil.trackEvent("bind_account", "function", "bind_wechat");
                    ShareManager.wechatLogin();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, so coming back from the account-change guide or from WeChat shows
        // the server's current state; the progress dialog appears each time.
        fetchBindInfo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initViews() {
        setTitleText("账号与绑定设置");
        ((TextView) findViewById(R.id.app_header_text)).setTextColor(getResources().getColor(R.color.color_333333));
        ((TextView) findViewById(R.id.tv_title_bar_back)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_head_line_back, 0, 0, 0);

        bindPhoneLayout = (RelativeLayout) findViewById(R.id.rl_bind_phone);
        bindPhoneLayout.setOnClickListener(this);
        bindWechatLayout = (RelativeLayout) findViewById(R.id.rl_bind_wechat);
        bindWechatLayout.setOnClickListener(this);
        phoneNumText = (TextView) findViewById(R.id.tv_phone_num);
        nickNameText = (TextView) findViewById(R.id.tv_nick_name);
        bindInfoText = (TextView) findViewById(R.id.tv_bind_info);
        wechatIcon = (ImageView) findViewById(R.id.iv_bind_wechat);
        cancellationLayout = (LinearLayout) findViewById(R.id.ll_cancellation);
        cancellationLayout.setOnClickListener(this);
    }

    private void fetchBindInfo() {
        showProgressDialog();
        api.fetch(new UserInfoApi.WxBindInfoListRequest(), new APICallback<UserInfoApi.WxBindInfoListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.WxBindInfoListResponse response) {
                // The dialog is dismissed first so it closes on every reply, including error or
                // empty ones, which leave the screen unchanged.
                dismissProgressDialog();
                if (response.isStatusError() || response.data == null) {
                    return;
                }
                updateBindInfo(response.data);
            }
        });
    }

    /**
     * Only non-empty values overwrite the views, so a missing mobile or nickname keeps whatever
     * the layout or an earlier fetch showed.
     */
    private void updateBindInfo(BindInfoEntity response) {
        if (response.uinfo != null && !TextUtils.isEmpty(response.uinfo.mobile)) {
            phoneNumText.setText(response.uinfo.mobile);
        }

        if (response.wxinfo != null) {
            if (!TextUtils.isEmpty(response.wxinfo.user_name)) {
                nickNameText.setText(response.wxinfo.user_name);
            }

            // wechatBound is true only for bind == 1, while the unbound look is chosen only for
            // bind == 0. Any other value, e.g. 2, shows the bound icon and label while wechatBound
            // stays false, so a tap starts a new login.
            wechatBound = response.wxinfo.bind == 1;
            if (response.wxinfo.bind == 0) {
                wechatIcon.setImageResource(R.drawable.icon_unbind_wechat);
                bindInfoText.setText("未绑定");
                bindInfoText.setTextColor(getResources().getColor(R.color.color_b7b7b7));
            } else {
                wechatIcon.setImageResource(R.drawable.icon_bind_wechat);
                bindInfoText.setText("已绑定");
                bindInfoText.setTextColor(getResources().getColor(R.color.color_b7b7b7));
            }
        }
    }


    private void openAccountChangeGuide() {
        StatServiceUtil.trackEvent("bind_account", "function", "account_change");
        // Request code 11 tags the guide's result; the refreshed number itself comes from
        // fetchBindInfo in onResume when this screen returns to the front.
        startActivityForResult(newIntent(AccountChangeGuideActivity.class), 11);
    }


    /**
     * Called on the main thread by the event binder for every WeChat response posted to the bus,
     * including ones not started here; null and non-auth responses are ignored.
     */
    public void onWechatResp(BaseResp resp) {
        if (resp == null) {
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;

            switch (sendAuthResp.errCode) {
                // Denied and cancelled logins end silently, with no message and no request.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL://wechat返回
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The state must equal the value ShareManager holds for the login it started,
                    // so an auth reply meant for another request is not bound; the equals call
                    // also needs randomWechatState to be non-null.
                    if (ShareManager.randomWechatState.equals(sendAuthResp.state)) {
                        String code = sendAuthResp.code;
                        if (!TextUtils.isEmpty(code)) {
                            bindWechat(code);
                        } else {
                            ToastUtil.show("wechat code is null");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the one-time WeChat code to the server; the screen changes only when the reply says
     * bind == 1, and otherwise nothing is shown to the user.
     */
    private void bindWechat(String code) {
        showProgressDialog();
        api.fetch(new UserInfoApi.AppWxBindRequest(code), new APICallback<UserInfoApi.AppWxBindResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.AppWxBindResponse response) {
                dismissProgressDialog();
                if (response.isStatusError()) {
                    return;
                }
                if (response.bind == 1) {
                    wechatBound = true;
                    wechatIcon.setImageResource(R.drawable.icon_bind_wechat);
                    bindInfoText.setText("已绑定");
                    bindInfoText.setTextColor(getResources().getColor(R.color.color_b7b7b7));
                    if (!TextUtils.isEmpty(response.user_name)) {
                        nickNameText.setText(response.user_name);
                    }
                }
            }
        });
    }

    private void showRemoveWechatDialog() {
        // The cancel button only dismisses the dialog, while the confirm button dismisses it and
        // then starts the unbind request.
        PopupViewManager.getInstance().showConfirmDialog(getActivity(), "解除绑定？", "解除绑定后账号您将无法继续使用它登录禾丰集市，接收离线消息等功能", false,
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        StatServiceUtil.trackEvent("bind_account", "function", "cancel_remove");
                        dialog.dismiss();
                    }
                },
                "解除绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                        StatServiceUtil.trackEvent("bind_account", "function", "remove_wechat");
                        removeWechatBinding();
                        Trace.record("", "com/cyrotec/app/mass/ymt_main/activity/BindAccountActivity$4");
                    }
                });
    }

    /**
     * On success the nickname falls back to the placeholder label and the row switches to the
     * unbound look; on error everything stays as it was.
     */
    final void removeWechatBinding() {
        showProgressDialog();
        api.fetch(new UserInfoApi.RemoveAppWxBindRequest(), new APICallback<UserInfoApi.RemoveAppWxBindResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.RemoveAppWxBindResponse response) {
                dismissProgressDialog();
                if (response.isStatusError()) {
                    return;
                }
                wechatBound = false;
                nickNameText.setText("昵称");
                wechatIcon.setImageResource(R.drawable.icon_unbind_wechat);
                bindInfoText.setText("未绑定");
                bindInfoText.setTextColor(getResources().getColor(R.color.color_b7b7b7));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Same begin and end monitoring bracket around the superclass call as the other lifecycle
        // overrides here.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the monitor before the superclass call, mirroring activityStarted in
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
