package com.cyrotec.app.mass.ymt_main.viewItem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.LoginGuideTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.StatServiceUtil;

public class LoginGuideViewItem extends LinearLayout {
    private TextView tv_guide_text;
    private Button btn_guide_login;
    private LinearLayout ll_login_guide;
    public LoginGuideViewItem(Context context) {
        super(context);
        initView();
    }

    public LoginGuideViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.view_seller_login_guide, this);
        tv_guide_text = (TextView) findViewById(R.id.tv_guide_text);
        btn_guide_login = (Button) findViewById(R.id.btn_guide_login);
        ll_login_guide = (LinearLayout)findViewById(R.id.ll_login_guide);
    }

    public void initData(Node node) {
        if (node != null && node.getDisplayDesc() != null && node.getDisplayDesc() instanceof LoginGuideTask) {
            LoginGuideTask data = (LoginGuideTask) node.getDisplayDesc();
            if (data != null) {
                //添加上登录按钮后，title需要置空
                RxEvents.getInstance().post("action_display_title_empty_headers", new Object());
                tv_guide_text.setText(data.getTitle());
                btn_guide_login.setText(data.getButtonTitle());
                btn_guide_login.setOnClickListener(v->{
                    if (!PhoneNumberManager.getInstance().isLoggedIn()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                    }else {
                        PluginWorkHelper.jump(data.getUrl());
                    }
                    StatServiceUtil.trackEvent("login_guide","function", data.getButtonTitle());
                });
                ll_login_guide.setOnClickListener(v->{
                    if (!PhoneNumberManager.getInstance().isLoggedIn()) {
                        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getContext());
                    }else {
                        PluginWorkHelper.jump(data.getUrl());
                    }
                    StatServiceUtil.trackEvent("login_guide","function", data.getButtonTitle());
                });
            }
        }
    }
}
