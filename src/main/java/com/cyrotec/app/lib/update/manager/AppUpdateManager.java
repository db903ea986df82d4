package com.cyrotec.app.lib.update.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;

/**
 * Updates of the host app. The host's update check stores what it found in the SharedPreferences
 * file {@link #PREFS_NAME}: the newest version code, where to download it and, once downloaded,
 * the package file. This class answers from that and starts the download or the install.
 */
public class AppUpdateManager {

    public static final String PREFS_NAME = "app_update";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_APK_PATH = "apk_path";
    static final String KEY_HAND_CLICK = "hand_click_update";

    private static final AppUpdateManager instance = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return instance;
    }

    private Context context() {
        return BaseYMTApp.getContext().getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True when the stored newest version is newer than the installed one. */
    public boolean hasHostUpdate() {
        long installed;
        try {
            installed = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return prefs().getLong(KEY_VERSION_CODE, 0L) > installed;
    }

    public boolean checkAPKDownloaded() {
        String path = prefs().getString(KEY_APK_PATH, "");
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Records that the user asked for the update himself, not a prompt. */
    public void setHandClickUpdate(boolean handClick) {
        prefs().edit().putBoolean(KEY_HAND_CLICK, handClick).apply();
    }

    /** Offers the downloaded package for install, or opens its download address. */
    public void doHintInstallApk() {
        Intent intent;
        if (checkAPKDownloaded()) {
            intent = new Intent(Intent.ACTION_VIEW);
            File apk = new File(prefs().getString(KEY_APK_PATH, ""));
            // from Android 7 on, the installer reads the package through this app's file provider
            intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", apk)
                            : Uri.fromFile(apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            String url = prefs().getString(KEY_DOWNLOAD_URL, "");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }
}
