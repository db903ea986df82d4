/*
 * Settings screen that inflates every row from one item layout and places the rows in several
 * containers: account rows, general tools (cache size and clearing, log upload, restart), logout,
 * and debug/about. initViews must run before makeData, because makeData adds rows to the
 * containers initViews looked up. Each time the screen resumes, onResume rebuilds the logout row
 * and sets the auto-reply red dot. A background AsyncTask measures the cache size and writes it to
 * the shared cacheSize field and the cache row, while clearing runs on a background executor.
 * Upload state reaches the log row through uploader callbacks and through onUploadStatusChanged,
 * which the event binder calls.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.util.FileUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.OcrFlowBaseActivity;
import com.cyrotec.app.plugin.common.listener.FileUploadListener;
import com.cyrotec.app.plugin.common.manager.LocalLogUploader;
import com.cyrotec.app.plugin.common.manager.LoginTestConfManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.ContactsUtil;
import com.cyrotec.app.plugin.common.util.DataCleanManager;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.OSUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 设置
 */

@PageInfo(business = "jishi", owner = "李明", pageName = "首页-应用设置页面", pageSubtitle = "")
public class SettingsActivity extends OcrFlowBaseActivity {

    /**
     * Request code passed to startActivityForResult when the account change guide opens, so its
     * result can be matched back to this screen.
     */
    public static final int REQUEST_CODE_ACCOUNT_CHANGE = 11;

    private static final String AUTO_REPLY_CHECK_KEY = "auto_reply_check";
    /**
     * These keys are prefixes joined with the current user id, so each value is stored per user;
     * for example, SHOW_RED_DOT_KEY with user id 42 reads and writes "show_red_dot42".
     */
    private static final String ENTER_AUTO_REPLY_TIME_KEY = "enter_auto_reply_time";
    private static final String SHOW_RED_DOT_KEY = "show_red_dot";
    OSUtil osUtil = null;
    private TitleBar titleBar;
    private LinearLayout containerContacts;
    private LinearLayout containerAccount;
    private LinearLayout containerGeneral;
    private LinearLayout containerLogout;
    private LinearLayout containerMessageManager;
    private String logTag = SettingsActivity.class.getSimpleName();

    private View aboutItem, weexItem;
    private LinearLayout containerDebug;
    /**
     * Formatted cache size. It is null until the background measurement finishes and is set to
     * "0B" after clearing, which also stops calculateCacheSize from measuring again.
     */
    String cacheSize;
    /**
     * The cache and log rows are kept so later callbacks can rewrite their hint text in place.
     */
    View cacheItem;
    View logUploadItem;
    private ImageView redDotView; // 自动回复是否显示小红点

    /**
     * Builds an intent for this screen through the base class helper newIntent.
     */
    public static Intent getIntent2Me() {
        return newIntent(SettingsActivity.class);
    }

    public                            NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, including layout inflation,
        // falls inside the trace that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Paints the status bar white and asks for dark status bar text so it stays readable on
        // that background.
        StatusBarUtil.addSatusBarAndSetColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusbarColorUtils.setStatusBarTextColor(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up the title bar and the containers that makeData fills. makeData dereferences these
     * fields without null checks, so this must run first.
     */
    protected void initViews() {
        titleBar = findViewById(R.id.tb);
        titleBar.setTitleText("设置");
        containerContacts = findViewById(R.id.ll_container);
        containerAccount = findViewById(R.id.ll_container_1);
        containerGeneral = findViewById(R.id.ll_container_2);
        containerLogout = findViewById(R.id.ll_container_3);
        containerDebug = findViewById(R.id.ll_container_4);
        containerMessageManager = findViewById(R.id.ll_container_message_manager);
    }


    /**
     * Fills the account, general and debug containers in that order. The logout row is left to
     * onResume so it is rebuilt on every return.
     */
    protected void makeData() {
        initSettingItems();
        initGeneralSettings();
        initDebugAndAboutItems();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Rebuilt on every resume so the logout row appears or disappears as phone verification
        // changes, for example after returning from SMS verification.
        initLogoutButton();
        // The flag is read per user and defaults to false, so a user with no stored value sees no
        // dot.
        boolean isShowRedDot = AppPreferences.getInstance().getSharedPreferences().getBoolean(SHOW_RED_DOT_KEY + UserInfoManager.getInstance().getUserId(), false);
        // The dot needs both a verified phone and the stored flag. redDotView is null when the
        // account rows were hidden, and then neither branch changes anything.
        if (PhoneNumberManager.getInstance().isPhoneVerified() && isShowRedDot && redDotView != null) {
            redDotView.setVisibility(View.VISIBLE);
        } else if (redDotView != null) {
            redDotView.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Adds the four account rows at indices 0 to 3 unless the user manager says to hide them, then
     * takes the red dot view from the auto-reply row.
     */
    private void initSettingItems() {

        if (!UserInfoManager.getInstance().shouldHideAccountSettings()) {

            // Every row listener in this screen follows the same pattern: open the click trace,
            // drop fast repeated clicks (keyed by this listener's hashCode), log and track the
            // click, run the action, close the trace. The early return also closes the trace, so
            // enter and exit calls stay paired.
            containerAccount.addView(createSettingItem("消息提醒设置", "", "", "重要", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    goNoticeSetting();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }), 0);

            containerAccount.addView(createSettingItem("自动回复", "", "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    goAutoSetting2();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }), 1);

            containerAccount.addView(createSettingItem("隐私设置", "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$3");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            goPhoneCallSetting();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }), 2);

            containerAccount.addView(createSettingItem("账号与绑定设置", "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$4");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            goBindAccount();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }), 3);

        }
        // Child 1 is the auto-reply row added above. When the account rows are hidden nothing is
        // added here, the count check fails, and redDotView stays null.
        if(containerAccount!=null && containerAccount.getChildCount()>2 ) {
            View view1 = containerAccount.getChildAt(1);
            if(view1!=null)
                redDotView = view1.findViewById(R.id.iv_new);
        }

    }

    /**
     * Stores when the user entered auto-reply and clears that user's red dot flag before jumping,
     * so the next onResume hides the dot.
     */
    final void goAutoSetting2() {
        Log.d(logTag, "goAutoSetting()");
        AppPreferences.getInstance().getSharedPreferences().edit().putLong(ENTER_AUTO_REPLY_TIME_KEY + UserInfoManager.getInstance().getUserId(), System.currentTimeMillis()).apply();

        AppPreferences.getInstance().getSharedPreferences().edit().putBoolean(SHOW_RED_DOT_KEY + UserInfoManager.getInstance().getUserId(), false).apply();
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/auto_response_setting");
    }

    final void goNoticeSetting() {
        startActivity(newIntent(NoticeSettingActivity.class));
    }

    final void goPhoneCallSetting() {
        // An unverified phone is sent to SMS verification first; only a verified user reaches the
        // call settings screen.
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);
        } else {
            startActivity(newIntent(PhoneCallSettingActivity.class));
        }
    }

    /**
     * Clears the container before adding its single message notification row, so repeated calls do
     * not stack duplicates.
     */
    private void initMessageManager() {
        containerMessageManager.removeAllViews();
        containerMessageManager.addView(
                createSettingItem("消息通知", "", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$5");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                goMessageSetting();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }));
    }

    final void goMessageSetting() {
        PluginWorkHelper.jump("page_message_setting");
    }

    /**
     * Builds the general rows: cache, log upload and restart. The cache row takes the current
     * cacheSize as its hint. On the first build that value is null, so createSettingItem leaves
     * the hint untouched until the async measurement writes it.
     */
    private void initGeneralSettings() {
        cacheItem = createSettingItem("清除缓存", cacheSize, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$6");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        showClearCacheDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        containerGeneral.addView(cacheItem);
        // Measurement starts only after cacheItem is assigned, because the task's completion
        // writes the size into that row.
        calculateCacheSize();
        //上传日志功能
        logUploadItem = createSettingItem("上传日志", LocalLogUploader.getInstance().isUploading() ? "上传中" : "点击上传", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$7");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        uploadLogs();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        // The log row's hint was chosen from the uploader state at build time: "上传中" while an
        // upload is running, otherwise "点击上传".
        containerGeneral.addView(logUploadItem);
        containerGeneral.addView(createSettingItem("重启软件", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$8");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                killSelf(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }));
    }

    /**
     * Starts a measurement only when no size is known yet. It runs on the shared AsyncTask thread
     * pool rather than the default serial executor, so it does not wait behind other AsyncTasks.
     */
    private void calculateCacheSize() {
        if (cacheSize == null) {
            new DataCleanAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Removes any previous row first because onResume calls this repeatedly. The row is added only
     * for a verified phone, and its name is drawn in red.
     */
    private void initLogoutButton() {
        containerLogout.removeAllViews();
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            View logoutItem = createSettingItem("退出登录", "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$1");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            logout();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
            TextView tvName = (TextView) logoutItem.findViewById(R.id.tv_item_name);
            tvName.setTextColor(Color.RED);
            containerLogout.addView(logoutItem);
        }
    }

    /**
     * Rebuilds the debug container: the Weex settings row only in debug builds, then the about row
     * always.
     */
    private void initDebugAndAboutItems() {
        containerDebug.removeAllViews();
        weexItem = createSettingItem("Weex设置", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$9");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex_setting");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        aboutItem = createSettingItem("关于绿野", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$10");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                PluginWorkHelper.jump("https://h5.app.example/about");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (BaseYMTApp.getApp().isDebug()) {
            containerDebug.addView(weexItem);
        }
        containerDebug.addView(aboutItem);
    }

    /**
     * Records the logout tap, then asks for confirmation only when the phone is verified;
     * otherwise it shows a warning toast instead.
     */
    final void logout() {
        StatServiceUtil.trackEvent("my_home", "item", "退出登录", "", "");
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {

            showLogoutDialog();

        } else {
            ToastUtil.showWarning("尚未验证手机号");
        }
    }

    /**
     * Confirm runs performLogout with the dialog; cancel only records the tap.
     */
    private void showLogoutDialog() {
        YMTDialogUtil.showDialog_202(getActivity(), "您是否确认退出当前账号？", null,
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        performLogout(dialog);
                    }
                },
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null, true, null, null);

    }

    /**
     * Dismisses the dialog before logging the user out and resetting the seller publish guide
     * setting to -1, then closes this screen.
     */
    final void performLogout(DialogInterface dialog) {
        dialog.dismiss();
        UserInfoManager.getInstance().logout();
        LoginTestConfManager.setSellerPublishGuide(-1);
        finish();
    }

    /**
     * Opens the account change guide for a result tagged REQUEST_CODE_ACCOUNT_CHANGE (11).
     */
    private void goAccountChangeGuide() {
        StatServiceUtil.trackPageEvent("page_app_setting", "function", "account_change");
        startActivityForResult(newIntent(AccountChangeGuideActivity.class), REQUEST_CODE_ACCOUNT_CHANGE);
    }

    /**
     * Uses the same verification gate as the call settings, but this SMS call passes false as an
     * extra argument and uses getActivity(). Verified users jump to the bind_account page.
     */
    final void goBindAccount() {
        StatServiceUtil.trackPageEvent("page_app_setting", "function", "bind_account");
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", getActivity(), false);
        } else {
            PluginWorkHelper.jump("bind_account");
        }
    }


    final void uploadLogs() {
        File parent = new File(LocalLogUploader.LOG_DIR);
        // The pattern yields an eight-digit year-month-day string. Any file whose name contains it
        // is picked, and only the bare name, not the full path, goes into the list.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        final ArrayList<String> paths = new ArrayList<>();
        String date = simpleDateFormat.format(System.currentTimeMillis());
        // listFiles returns null when the directory is missing or cannot be read, which leads to
        // the no-log-files toast. If the directory exists but nothing matches, the list is empty
        // and is still passed to the uploader.
        if (parent.listFiles() != null) {
            for (File f : parent.listFiles()) {
                if (f.getName().contains(date)) {
                    paths.add(f.getName());
                }
            }
            // The busy check comes after listing, so while an upload runs, a tap only shows a wait
            // toast and starts nothing.
            if (LocalLogUploader.getInstance().isUploading()) {
                ToastUtil.show("日志上传中，请稍候");
                return;
            }
            // Each callback posts its view change with runOnUiThread, since views must be changed
            // on the main thread. Start sets the hint to uploading; success and failure set it
            // back to tap-to-upload, and failure shows the uploader's message.
            LocalLogUploader.getInstance().uploadFiles(paths, new FileUploadListener() {
                @Override
                public void onStart() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (logUploadItem != null) {
                                TextView tvUploadHint = logUploadItem.findViewById(R.id.tv_hint);
                                tvUploadHint.setText("上传中");
                                ToastUtil.show("开始上传");
                            }
                        }
                    });

                }

                // Progress is not shown on the row.
                @Override
                public void onProgress(long total, long current) {

                }

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (logUploadItem != null) {
                                TextView tvUploadHint = logUploadItem.findViewById(R.id.tv_hint);
                                tvUploadHint.setText("点击上传");
                                ToastUtil.show("上传日志成功");
                            }
                        }
                    });
                }

                @Override
                public void onFail(final String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (logUploadItem != null) {
                                TextView tvUploadHint = logUploadItem.findViewById(R.id.tv_hint);
                                tvUploadHint.setText("点击上传");
                                ToastUtil.show(errorMsg);
                            }
                        }
                    });
                }
            });

        } else {
            ToastUtil.show("无日志文件");
        }
    }

    /**
     * Called on the main thread by the event binder whenever the upload result event fires; it
     * resets the log row hint to tap-to-upload.
     */
    public void onUploadStatusChanged(Object msg) {
        LocalLogUploader.getInstance().isUploading();
        if (logUploadItem != null) {
            TextView tvUploadHint = logUploadItem.findViewById(R.id.tv_hint);
            tvUploadHint.setText("点击上传");
        }
    }

    /**
     * Measures the total size of three storage locations off the main thread and writes the
     * formatted result back into the activity. It holds the activity weakly so a closed screen is
     * not kept alive by the task.
     */
    private static class DataCleanAsyncTask extends AsyncTask<Void, Integer, Long> {
        WeakReference<SettingsActivity> activityRef;

        public DataCleanAsyncTask(SettingsActivity activity) {
            super();
            activityRef = new WeakReference<SettingsActivity>(activity);
        }

        @Override
        protected Long doInBackground(Void... params) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$DataCleanAsyncTask",
                    "AsyncTask");
            return calculateFilesSize(params);
        }

        @Override
        protected void onPostExecute(Long aLong) {
            // onPostExecute runs on the main thread, so showCacheSize can touch the row's views
            // directly.
            showCacheSize(aLong);
        }

        protected void showCacheSize(Long aLong) {
            super.onPostExecute(aLong);
            // The activity may have been collected while the task ran; the result is then dropped.
            if (activityRef != null && activityRef.get() != null) {
                // formatFileSize turns the byte total into a short string with a unit; the clear
                // dialog's toast later shows this same string.
                activityRef.get().cacheSize = Formatter.formatFileSize(activityRef.get(), aLong);
                View cacheItem = activityRef.get().cacheItem;
                if (cacheItem != null) {
                    TextView textView = cacheItem.findViewById(R.id.tv_hint);
                    textView.setText(activityRef.get().cacheSize);
                }
            }
        }

        protected Long calculateFilesSize(Void... params) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$DataCleanAsyncTask",
                    "AsyncTask");
            // Returns 0 when the activity is already gone, and showCacheSize then finds no
            // activity either.
            if (activityRef == null || activityRef.get() == null) {
                return 0L;
            }
            // These are the same three locations cleanCache removes: the cache path constant, the
            // internal files directory and the internal cache directory.
            File[] files = new File[3];
            files[0] = new File(AppConstants.FILE_CACHE_PATH);
            files[1] = activityRef.get().getFilesDir();
            files[2] = activityRef.get().getCacheDir();
            return DataCleanManager.filesSize(files);
        }
    }

    /**
     * On confirm, clearing starts in the background and the toast shows the size measured earlier.
     * cacheSize and the row are set to "0B" at once, not after deletion finishes.
     */
    final void showClearCacheDialog() {
        YMTDialogUtil.showDialog_202(getActivity(), "您确认要清除缓存么？", null,
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        cleanCache();
                        ToastUtil.show("已清除缓存: " + cacheSize);
                        cacheSize = "0B";
                        if (cacheItem != null) {
                            TextView textView = cacheItem.findViewById(R.id.tv_hint);
                            textView.setText(cacheSize);
                        }
                    }
                },
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false, null, true, null, null);
    }

    /**
     * Deletes on the background executor in this order: internal cache, internal files, then the
     * cache path constant. The one-element array only holds that path.
     */
    final void cleanCache() {
        YMTExecutors.getBackgroundExecutor().execute(new YmtTask("SettingsActivity-cleanCache") {
            @Override
            protected void runTask() {
                File[] needDelete = new File[1];
                needDelete[0] = new File(AppConstants.FILE_CACHE_PATH);
                DataCleanManager.cleanInternalCache(getActivity());
                DataCleanManager.cleanFiles(getActivity());
                FileUtil.deleteFile(needDelete[0]);
            }
        });
    }

    /**
     * Overload without a tag, so the tag view is always hidden.
     */
    private View createSettingItem(String name, String hint, String desc, View.OnClickListener listener) {
        return createSettingItem(name, hint, desc, null, listener);
    }

    /**
     * Inflates one setting row and fills it. Hint, description and tag are rendered as HTML and
     * shown only when non-empty, and null counts as empty. Only the tag is explicitly hidden when
     * empty; the other two keep their inflated visibility. The name is set as plain text, and the
     * listener goes on the whole row.
     */
    private View createSettingItem(String name, String hint, String desc, String tag, View.OnClickListener listener) {
        // With a null parent, the root's layout params from the XML are dropped, and addView later
        // gives the row its container's default params.
        View itemView = LayoutInflater.from(this).inflate(R.layout.view_setting_item, null);
        TextView tvName = itemView.findViewById(R.id.tv_item_name);
        TextView tvTag = itemView.findViewById(R.id.tv_tag);
        TextView tvHint = itemView.findViewById(R.id.tv_hint);
        TextView tvDesc = itemView.findViewById(R.id.tv_desc);
        ImageView iv_new = itemView.findViewById(R.id.iv_new);
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(Html.fromHtml(desc));
        }

        if (!TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(Html.fromHtml(hint));
        }

        if (!TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(Html.fromHtml(tag));
        } else {
            tvTag.setVisibility(View.GONE);
        }
        tvName.setText(name);

        itemView.setOnClickListener(listener);
        return itemView;
    }

    /**
     * Adds a trusted-incoming-call row only when ContactsUtil says the tip should show. Tapping it
     * records an event and opens the permission guide with request code 1.
     */
    private void initContactsTip() {
        if (ContactsUtil.showAddContactTips()) {
            containerContacts.addView(
                    createSettingItem("信任来电", "去开启", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                    LocalLog.log(v, "com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$Lambda$15");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    StatServiceUtil.trackEvent("me_setting", "type", "信任来电", "", "");
                                    PluginWorkHelper.goPermissionGuideForResult(1);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }));
        }
    }


    /**
     * This and the restart, start and stop overrides below only wrap the super call with tracing
     * calls; they add no screen behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
