/*
 * Serves as the module's application object: onCreate records the static instance, initialises
 * preferences, preloads views, registers as a config-data watcher and for local logout and
 * update_change broadcasts, then applies config and asks MainPageManager for a main-page visit.
 * The needsRefresh flag ties initConfig and onEvent together so the foreground event right after
 * start-up does not repeat that request. It also checks for installed packages and reports which
 * packages from a given list are present.
 */
package com.cyrotec.app.mass.ymt_main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.tencent.bugly.crashreport.BuglyLog;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.entity.Constants;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.AppPreferences;
import com.cyrotec.app.mass.manager.UpdateConfigDataManager;
import com.cyrotec.app.mass.ymt_main.apiEntity.UpdateResEntity;
import com.cyrotec.app.mass.ymt_main.mainpopup.MainPagePopupManager;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.mass.ymt_main.util.AsyncInflateUtil;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.util.UploadFileUtil;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.OfficialAccountUtils;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页模块 AppCration
 */
public class YmtMainApp extends YmtPluginApp implements UpdateConfigDataManager.IOnUpdateDataWatcher {

    /**
     * Filled by onCreate or setMainInstance and read through getAppInstance, including by this
     * class's own package checks.
     */
    public static YmtMainApp appInstance;
    public static int sessionCount;
    private boolean started = false;
    /**
     * True when the next foreground event should request a main-page visit; initConfig clears it
     * after its own request and onEvent sets it again.
     */
    public boolean needsRefresh = true;
    public boolean inBackground;
    private LogoutReceiver logoutReceiver;

    public static YmtMainApp getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Set before the remaining steps, so anything they trigger that calls getAppInstance
        // already sees this object.
        appInstance = this;
        YmtMainPrefrences.getSharedInstance().init(this);

        BuglyLog.setCache(0);

        AsyncInflateUtil.preloadViews(this);

        UpdateConfigDataManager.getInstance().addWatcher(this);

        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logout");
        intentFilter.addAction("update_change");
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, intentFilter);

        UploadFileUtil.checkLargeFile();

        initConfig();

        // Runs after the preferences instance was initialised above, since that instance is handed
        // over as the provider.
        OfficialAccountUtils.setProvider(YmtMainPrefrences.getSharedInstance());

        // The returned singleton is discarded; the call only makes sure the popup manager exists
        // during start-up.
        MainPagePopupManager.getInstance();

        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    public void refreshPage(String hash) {
        MainPageManager.getInstance().checkSellerPageVersion(hash);
    }

    /**
     * 判断支付宝是否安装
     */
    public boolean isAlipayInstalled() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // Asks which activities can handle a VIEW intent on a fixed URI scheme; one or more
        // matches gives true, a null or empty list false.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断应用宝是否安装
     */
    public boolean isQqDownloaderInstalled() {
        // Collects every installed package name, then checks for one fixed name; a null package
        // list yields false.
        PackageManager pm = getAppInstance().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packages.add(packName);
            }
        }
        return packages.contains("com.tencent.android.qqdownloader");
    }

    /**
     * 判断阿里巴巴是否安装
     */
    public boolean isAlibabaInstalled() {
        PackageManager pm = getAppInstance().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packages.add(packName);
            }
        }
        return packages.contains("com.alibaba.wireless");
    }

    /**
     * Returns nothing: each installed package whose name is in pkgList is tracked as an
     * install_apps event labelled with that name. With pkgList [a, b] and only b installed, one
     * event is sent, for b.
     */
    public void hasInstallApp(List<String> pkgList) {
        PackageManager pm = getAppInstance().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (pkgList.contains(packName)) {
                    StatServiceUtil.trackEvent("install_apps", "function", packName);
                }
            }
        }
    }


    public void onEvent(String eventTag) {
        // Tags other than the two handled are ignored.
        switch (eventTag) {
            case "AppActivityManagerAppBackgroundedEvent":
                inBackground = true;
                break;
            case "AppActivityManagerAppForegroundedEvent":
                boolean wasInBackground = inBackground;
                inBackground = false;

                // After start-up initConfig has left needsRefresh false, so the first foreground
                // event skips the request and sets the flag true; each later foreground event then
                // requests a visit.
                if (needsRefresh) {
                    MainPageManager.getInstance().requestMainPageVisition();
                }

                needsRefresh = true;
                break;
        }
    }

    public static void setMainInstance(YmtMainApp instance) {
        YmtMainApp.appInstance = instance;
        // Also passes the instance to the base class's setInstance, so both static holders point
        // at the same object.
        setInstance(instance);
    }

    public void initConfig() {
        final int releaseType = BaseYMTApp.getApp().getReleaseType();
        // With release type 2 BODY_ENCODE is left unchanged; otherwise it comes from the
        // api_body_encode preference, defaulting to false for type 0 and true for any other type.
        if (releaseType != 2) {
            Constants.BODY_ENCODE = AppPreferences.getInstance().getPreferences().getBoolean("api_body_encode", releaseType == 0 ? false : true);
        }

        // needsRefresh starts true, so the first call requests a visit and clears the flag; a
        // second call before any foreground event does nothing.
        if (needsRefresh) {
            needsRefresh = false;
            MainPageManager.getInstance().requestMainPageVisition();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Instrumentation begin and end calls bracket the base call, as they do in onCreate.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent i) {
            if (i != null) {
                if ("update_change".equals(i.getAction())) {
                    String json = i.getStringExtra("json");
                    LogUtil.info(json);
                    // A missing or empty json extra stops here, leaving the buyer-verified flag
                    // unchanged.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    final UpdateResEntity data = JsonHelper.fromJson(json, UpdateResEntity.class);
                    YmtMainPrefrences.getSharedInstance().setBuyerVerified(data.is_buyer_verify);
                    LogUtil.info(data.is_buyer_verify + "");
                } else if ("logout".equals(i.getAction())) {
                    // Logout resets both buyer verification and seller choice type to 0.
                    YmtMainPrefrences.getSharedInstance().setBuyerVerified(0);
                    YmtMainPrefrences.getSharedInstance().setSellerChooseType(0);
                }
            }
        }
    }

}
