/*
 * Screen for starting an account change. On create it checks whether the phone is verified. If it
 * is, it asks the server, behind a progress dialog, whether an account change is available, and
 * shows the start button on success. If not, it opens SMS verification and re-runs that check when
 * the result comes back with request code 1215 and RESULT_OK. The start button opens
 * AccountChangeCheckActivity for a result, and the service text dials the configured service
 * number. The lifecycle overrides only wrap super calls in NBS tracing.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.OcrFlowBaseActivity;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.CallUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 切换账号引导页面
 */

@PageInfo(business = "jishi", owner = "李华", pageName = "首页-更换手机号引导界面", pageSubtitle = "")
public class AccountChangeGuideActivity extends OcrFlowBaseActivity {

    private TextView serviceTextView;
    /**
     * Package-private; it is made visible only by a successful availability response, and nothing
     * in this class hides it again.
     */
    Button guideButton;
    public NBSTraceUnit traceUnit;

    /**
     * Request code used by startAccountChangeCheck; onActivityResult here takes no action for it.
     */
    public final static int REQUEST_ACCOUNT_CHECK = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the layout, title and verification step all run
        // between this call and activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_guide);
        setTitleText(getString(R.string.account_change_guid_title));
        verifyPhoneThenEnable();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Both listeners drop a click that XClickUtil reports as a fast repeat, keyed by the
     * listener's own hashCode. Each return path calls onClickEventExit to match the earlier
     * onClickEventEnter.
     */
    @Override
    protected void initViews() {
        StatServiceUtil.trackEvent("page_account_change_guide", "function", "page_in");
        guideButton = (Button) findViewById(R.id.btn_guide);
        serviceTextView = (TextView) findViewById(R.id.tv_guide_to_service);
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/AccountChangeGuideActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("page_account_change_guide", "function", "start_account_change");
                startAccountChangeCheck();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        serviceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/AccountChangeGuideActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Dials the number supplied by ClientConfigManager directly, with no confirmation
                // step in this method.
                CallUtil.call(AccountChangeGuideActivity.this, ClientConfigManager.getYMT_TEL());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 开始账户变更流程
     */
    final void startAccountChangeCheck() {
        // The result comes back to onActivityResult with code REQUEST_ACCOUNT_CHECK, which is 11.
        startActivityForResult(AccountChangeCheckActivity.getIntent2Me(), REQUEST_ACCOUNT_CHECK);
    }


    /* 判断手机是否已验证，如果已经验证，请求账号变更接口；否则前往短信验证页面*/
    private void verifyPhoneThenEnable() {
        // Availability is requested only when PhoneNumberManager.getInstance().isPhoneVerified() is true. Otherwise SMS
        // verification is started instead, and the guide button is left as it was.
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            requestAccountChangeEnable();
        } else {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);
        }
    }

    /*请求账号变更是否可用接口，可用时显示开始验证按钮*/
    private void requestAccountChangeEnable() {
        // Both completion callbacks below dismiss this dialog, so every fetch that finishes
        // through either one closes it.
        showProgressDialog();
        UserInfoApi.AccountChangeEnableRequest request =
                new UserInfoApi.AccountChangeEnableRequest(UserInfoManager.getInstance().getCustomerId());
        // The customer id is read from UserInfoManager when the request is built, and the path
        // carries the client time from the request.
        api.fetch(request, request.getPathWithClientTime(),
                new APICallback<UserInfoApi.AccountChangeEnableResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest request, IAPIResponse response) {
                        handleEnableResponse(request, (UserInfoApi.AccountChangeEnableResponse) response);
                    }

                    public void handleEnableResponse(IAPIRequest request, UserInfoApi.AccountChangeEnableResponse response) {
                        dismissProgressDialog();
                        // A null or error-status response only closes the dialog; there is no
                        // toast and the button's visibility stays as it was.
                        if (response != null && !response.isStatusError()) {
                            guideButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        // The superclass handling runs first, then the dialog closes and a generic
                        // "service unavailable" toast is shown.
                        super.failedResponse(statusCode, content, headers);
                        dismissProgressDialog();
                        ToastUtil.show("服务暂不可用, 请稍后重试");
                    }
                });
    }

    public static Intent getIntent2Me() {
        Intent intent = newIntent(AccountChangeGuideActivity.class);
        return intent;
    }

    /**
     * 短信验证成功后，对接口页可用性检查
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1215 together with RESULT_OK re-runs the availability check; a
        // cancelled verification or a REQUEST_ACCOUNT_CHECK result does nothing here.
        if (requestCode == 1215 && resultCode == RESULT_OK) {
            requestAccountChangeEnable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation and returns the default handling result
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Like onResume and onStop below, it brackets the super call with NBS begin/end or monitor
        // calls and adds no other behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
