/*
 * Shows the personal-center settings screen titled 关于 with two clickable rows, each of which logs
 * a tracking event before acting: one opens an about web page, the other starts the
 * download-update screen. onCreate inflates the layout, routes both rows to this activity's
 * onClick, and caches the new-version label that onResume later reveals.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

@PageName(value = "个人中心设置|个人中心设置界面")
@PageID(value = "page_self_setting")
public class MyHomeSettingsActivity extends YmtMainActivity implements View.OnClickListener {
    private TextView newVersionNotice;
    private TextView secondaryTextView;
    private String unusedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_settings);

        setTitleText("关于");

        findViewById(R.id.rl_about_ymt).setOnClickListener(this);
        findViewById(R.id.rl_download_update).setOnClickListener(this);

        newVersionNotice = (TextView) findViewById(R.id.tv_new_version_notification);

    }

    @Override
    protected void makeData() {

    }

    protected void initViews() {
    }

    /**
     * 有新版本时显示提示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The label was cached in onCreate, which runs first. It is only ever made visible here
        // and never hidden again, so it stays shown once an update has been reported.
        if (AppUpdateManager.getInstance().hasHostUpdate()) {
            newVersionNotice.setVisibility(View.VISIBLE);
        }
    }

    public static Intent getIntent2Me(Context context) {
        return newIntent(MyHomeSettingsActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in onCreate point here; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.rl_about_ymt:
                StatServiceUtil.trackEvent("my_home", "item", "关于示例应用", "", "");
                PluginWorkHelper.jumpWebPage("http://app.example/about", getString(R.string.about_ymt));
                break;
            case R.id.rl_download_update:
                StatServiceUtil.trackEvent("my_home", "item", "下载更新", "", "");
                startActivity(DownloadUpdateActivity.getIntent2Me(this));
                break;

            default:
                break;
        }
    }
}
