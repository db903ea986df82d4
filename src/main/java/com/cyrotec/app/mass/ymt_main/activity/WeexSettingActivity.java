/*
 * Shows the weex settings preference fragment as the whole content of the window.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Bundle;

import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.fragment.WeexSettingFragment;
import com.cyrotec.app.stat.annotation.PageInfo;

/**
 * Debug page (route weex_setting) that hosts the weex preference screen.
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "首页-weex设置", pageSubtitle = "")
public class WeexSettingActivity extends YmtMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start; after recreation the platform fragment manager restores the
        // fragment, so adding again would stack a copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new WeexSettingFragment()).commit();
        }
    }
}
