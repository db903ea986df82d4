/*
 * Edits a single profile field, years in the trade. The field is filled from an intent extra and
 * the keyboard opens at once. Submit trims the text and accepts only an integer from 1 to 100,
 * then sends it with MainApi.UserInfoEditRequest. A response status of 0 returns the value with
 * RESULT_OK and closes the screen; other statuses and request failures show a toast and keep the
 * screen open.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.api.MainApi;
import com.cyrotec.app.mass.ymt_main.util.StatusBarUtil;
import com.cyrotec.app.mass.ymt_main.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

/**
 * 修改资料单行信息输入页面
 */
@PageName("单行信息输入页|单行信息输入页")
@PageID("page_one_line_input")
public class OneLineInputActivity extends YmtMainActivity implements View.OnClickListener {

    private EditText inputEdit;
    private ImageView deleteButton;
    Context context;
    /**
     * The same key carries the incoming prefill, read as a String, and the outgoing result, put as
     * an int.
     */
    public static final String EXTRA_WORK_YEARS = "work_years";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_one_line_input);
        setTitleText("从业年限");
        TextView tvTitleBarBack = (TextView) findViewById(R.id.tv_title_bar_back);
        tvTitleBarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_gray, 0, 0, 0);
        // White status bar with dark icons to match the light title bar.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setLightMode(this, true);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            return;
        }
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.input_delete:
                inputEdit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        inputEdit = (EditText) findViewById(R.id.edit_input);
        findViewById(R.id.submit).setOnClickListener(this);
        deleteButton = (ImageView) findViewById(R.id.input_delete);
        deleteButton.setOnClickListener(this);
        // Prefills only when the extra is present and non-empty.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_WORK_YEARS))){
            inputEdit.setText(getIntent().getStringExtra(EXTRA_WORK_YEARS));
        }
        showSoftInputFromWindow();
    }

    /**
     * 弹出软键盘
     */
    public void showSoftInputFromWindow() {
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        // Focus must be in the field for the always-visible soft input mode to open the keyboard
        // on it.
        inputEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 提交
     */
    private void submit() {

        // Trimmed, so " 5 " is accepted as 5.
        String workYears = inputEdit.getText().toString().trim();
        if(TextUtils.isEmpty(workYears)){
            YMTToastUtil.showToast(context, "请输入从业年限");
            return;
        }
        int workYearsInt = 0;
        try{
            // parseInt rejects decimals such as "2.5", non-digits and values outside int range,
            // and each gets the same toast.
            workYearsInt = Integer.parseInt(workYears);
        }catch (Exception e){
            LocalLog.log(e);
            YMTToastUtil.showToast(context, "请正确输入从业年限");
            return;
        }
        // Accepts only 1 to 100, so 0 and 101 are rejected.
        if(workYearsInt <= 0 || workYearsInt > 100){
            YMTToastUtil.showToast(context, "请正确输入从业年限");
            return;
        }

        submitWorkYears(workYearsInt);

    }

    private void submitWorkYears(final int workYears){

        // The offline check is skipped if context is null.
        if (context != null && NetUtil.getNetworkType(context) == 0) {
            YMTToastUtil.showToast(context, "当前无网络链接请检查");
            return;
        }

        // The int is sent as its decimal string, for example 5 becomes "5".
        api.fetch(new MainApi.UserInfoEditRequest().setAgentYear(workYears + ""), new APICallback<MainApi.UserInfoEditResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, MainApi.UserInfoEditResponse response) {

                // Only status 0 counts as success; the caller receives the value as an int extra.
                if (response.getStatus() == 0) {
                    YMTToastUtil.showToast(context, "提交成功");
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_WORK_YEARS, workYears);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    YMTToastUtil.showToast(context, "提交失败，服务器异常");
                }
            }

            @Override
            public void failedResponse(int errorNo, String failedReason, Header[] rawHeaders) {
                // The base handling runs before the toast, and the screen stays open so the user
                // can submit again.
                super.failedResponse(errorNo, failedReason, rawHeaders);
                YMTToastUtil.showToast(context, "提交失败，服务器异常");
            }
        });

    }

}
