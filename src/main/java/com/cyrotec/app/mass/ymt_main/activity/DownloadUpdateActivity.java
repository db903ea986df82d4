/*
 * An Android screen that shows the host app's version, channel and build identifiers, with a
 * button that hands installation to AppUpdateManager. onCreate inflates the download layout twice:
 * the fields on the first copy hold its download button, text and progress bar, and bindViews
 * fills the second copy, which is the one added to the container. onResume then switches the bound
 * button to an install state once the APK is downloaded. A hidden tap counter on the icon opens
 * the crash list. The version label and plugin version are static, so they are computed once per
 * class load and shared by every instance.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.util.ChannelUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainActivity;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.view.RoundProgressBar;
import com.cyrotec.app.util.StatServiceUtil;

/**
 * 主程序更新界面
 */
@PageID(value = "page_app_update")
@PageName(value = "下载更新|下载更新界面")
public class DownloadUpdateActivity extends YmtMainActivity implements View.OnClickListener {
    /**
     * Built on the first bindViews call as host versionName + "." + plugin versionName, then
     * reused by later instances.
     */
    private static String versionLabel;
    LinearLayout updateContainer;

    TextView downloadingText;
    RoundProgressBar downloadProgressBar;
    Button downloadButton;
    Button updateButton;
    TextView channelText;
    TextView buildText;
    int clickCount = 0;
    long lastClickTime = 0;
    private static int pluginVersion;

    static {
        // Read once when the class loads, so a plugin changed later in the same process is not
        // reflected here.
        pluginVersion = PluginManager.getInstance().getPluginInfo().version;
    }

    /**
     * Acts only for updateButton; the manual-click flag is set before doHintInstallApk so the
     * manager sees the hint as user-triggered.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == updateButton.getId()) {
                StatServiceUtil.trackEvent("host_update", "function", "download_click");
                AppUpdateManager.getInstance().setHandClickUpdate(true);
                AppUpdateManager.getInstance().doHintInstallApk();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_update);

        updateContainer = (LinearLayout) findViewById(R.id.download_update_container);
        View downloadView = LayoutInflater.from(this).inflate(R.layout.view_download, updateContainer, false);
        downloadButton = (Button) downloadView.findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);
        downloadingText = (TextView) downloadView.findViewById(R.id.tv_downloading);
        downloadProgressBar = (RoundProgressBar) downloadView.findViewById(R.id.downloadProgressBar);

        // Only this second copy is attached to updateContainer, so it is the one the user sees and
        // the one the icon lookup below finds.
        View updateView = LayoutInflater.from(this).inflate(R.layout.view_download, updateContainer, false);
        bindViews(updateView);
        updateContainer.addView(updateView);

        if (findViewById(R.id.img_buyer_icon) != null) {
            // more than six quick taps on the icon open the crash list
            findViewById(R.id.img_buyer_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the very first tap the time is seeded, so the gap is 0 and the count
                    // becomes 1; the crash list therefore opens on the seventh tap that comes
                    // within 500 ms of the one before. A slower tap resets the count to 0.
                    if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - lastClickTime > 500) {
                        clickCount = 0;
                    } else {
                        clickCount++;
                    }
                    lastClickTime = System.currentTimeMillis();
                    if (clickCount > 6) {
                        startActivity(CrashListActivity.getIntent2Me(DownloadUpdateActivity.this));
                    }
                }
            });

        }

        setTitleText(getString(R.string.update_download).toString());

    }

    private void bindViews(View updateView) {
        ImageView buyerIcon = (ImageView) updateView.findViewById(R.id.img_buyer_icon);
        TextView sellorVersion = (TextView) updateView.findViewById(R.id.tv_sellor_version);
        TextView downloadDesc = (TextView) updateView.findViewById(R.id.tv_download_desc);
        channelText = (TextView) updateView.findViewById(R.id.tv_channel);
        buildText = (TextView) updateView.findViewById(R.id.tv_build_version);

        buyerIcon.setImageResource(R.drawable.icon);

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = info.versionCode;
            // The null check makes the label a process-wide cache; if the package lookup throws,
            // it stays unset and the next instance retries.
            if (versionLabel == null) {
                versionLabel = info.versionName;
                versionLabel += "." + PluginManager.getInstance().getPluginInfo().versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sellorVersion.setText(getString(R.string.download_activity_info1) + " " + versionLabel);
        downloadDesc.setText(getString(R.string.download_activity_info2));
        updateButton = (Button) updateView.findViewById(R.id.btn_download);
        updateButton.setOnClickListener(downloadClickListener);
        // Starts disabled with a no-update label; onResume may re-enable it as the install button.
        if (!AppUpdateManager.getInstance().hasHostUpdate()) {
            updateButton.setEnabled(false);
            updateButton.setText(getString(R.string.no_update));
        }

        channelText.setText("版本辅助标识：" + ChannelUtil.getChannel() + "\n" + getPluginBuildId());

        int packageVersion = YmtMainApp.getApp().getRepositoryVersion();
        // Three dot-separated parts: app build number, repository version, plugin version.
        buildText.setText("Build:" + YMTApp.getApp().getBuildNumber() + "." + packageVersion + "." + pluginVersion);
    }

    private String getPluginBuildId() {
        String buildId = YMTApp.buildInfo.getBuildId();
        // Empty, non-numeric, zero and negative ids all fall through to an empty string, so the
        // channel text then ends with a bare newline.
        if (!TextUtils.isEmpty(buildId)) {
            long id = 0;
            try {
                id = Long.parseLong(buildId);
            } catch (NumberFormatException e) {
                // not a number, treated as no id
            }
            if (id > 0) {
                // Displayed id is derived rather than raw, for example buildId "10" gives 10 * 360
                // - 1234 = 2366.
                return id * 360 - 1234 + "";
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a completed download turns the button into an
        // install button; both conditions are needed, otherwise it keeps its state from bindViews.
        if (AppUpdateManager.getInstance().checkAPKDownloaded() && AppUpdateManager.getInstance().hasHostUpdate()) {
            updateButton.setEnabled(true);
            updateButton.setText(getString(R.string.install));
        }

    }

    public static Intent getIntent2Me(Context context) {
        // The Intent is built by the base class helper.
        return createIntent(DownloadUpdateActivity.class);
    }

    @Override
    public void onClick(View v) {
        // nothing to do here
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
