/*
 * Checks the typed old number locally, then posts the check request with one client timestamp. On
 * success, the server's old customer id goes back to the caller through setResult. Both a
 * double-tap filter and the checking flag keep at most one request in flight. Each callback clears
 * the flag and dismisses the progress dialog.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * Second step of changing the login phone: the user enters the old phone number, and
 * ymtpay_account/try_change_login_mobile checks that it may move to the account now signed in.
 * On success the old customer id goes back to the guide as the result.
 */
@PageInfo(business = "jishi", owner = "李华", pageName = "首页-更换手机号校验界面", pageSubtitle = "")
public class AccountChangeCheckActivity extends YmtMainActivity {
    /**
     * The extra key under which the caller reads the old customer id from the result intent.
     */
    public static final String EXTRA_OLD_CID = "old_cid";

    private EditText oldMobileInput;
    /**
     * True from sending until either callback runs; it blocks duplicate requests.
     */
    private boolean checking;

    public static Intent getIntent2Me() {
        return newIntent(AccountChangeCheckActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_check);
        setTitleText(getString(R.string.account_change_guid_title));
        oldMobileInput = findViewById(R.id.edit_input);
        findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps, keyed by this page's hashCode, are dropped before any
                // check.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                check(oldMobileInput.getText().toString().trim());
            }
        });
    }

    final void check(String oldMobile) {
        // Needs 11 digits starting with 1: "13800000000" passes, while "23800000000" and the
        // 10-digit "1380000000" get the toast.
        if (TextUtils.isEmpty(oldMobile) || !oldMobile.matches("1\\d{10}")) {
            ToastUtil.show("请输入正确的原手机号");
            return;
        }
        // Validation comes first, so an invalid number still gets its toast while a request is
        // pending.
        if (checking) {
            return;
        }
        checking = true;
        showProgressDialog();
        // The same timestamp goes into the request body and the query string, so both carry one
        // value.
        String clientTime = System.currentTimeMillis() + "";
        UserInfoApi.AccountChangeCheckRequest request = new UserInfoApi.AccountChangeCheckRequest(
                UserInfoManager.getInstance().getCustomerId(), oldMobile, clientTime);
        api.fetch(request, "/ymtpay_account/try_change_login_mobile?client_time=" + clientTime,
                new APICallback<UserInfoApi.AccountChangeCheckResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest req, IAPIResponse response) {
                        checking = false;
                        dismissProgressDialog();
                        UserInfoApi.AccountChangeCheckResponse res = (UserInfoApi.AccountChangeCheckResponse) response;
                        // A null response, an error status or missing data only clears the flag
                        // and dialog; the page stays open with no toast here.
                        if (res == null || res.isStatusError() || res.data == null) {
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra(EXTRA_OLD_CID, res.data.old_cid);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        // Base handling runs first; then the flag is cleared so the user can try
                        // again.
                        super.failedResponse(statusCode, content, headers);
                        checking = false;
                        dismissProgressDialog();
                        ToastUtil.show("服务暂不可用, 请稍后重试");
                    }
                });
    }
}
