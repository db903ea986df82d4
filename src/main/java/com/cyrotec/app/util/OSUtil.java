package com.cyrotec.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Which vendor system (ROM) the phone runs, read from its system properties, and the app's
 * notification switch. The one-letter name i() is the form older callers use.
 */
public class OSUtil {

    private static final OSUtil INSTANCE = new OSUtil();

    public static OSUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        return !TextUtils.isEmpty(prop("ro.miui.ui.version.name"));
    }

    public boolean isEmui() {
        return !TextUtils.isEmpty(prop("ro.build.version.emui"));
    }

    public boolean isColorOs() {
        return !TextUtils.isEmpty(prop("ro.build.version.opporom"));
    }

    public boolean isFuntouchOs() {
        return !TextUtils.isEmpty(prop("ro.vivo.os.version"));
    }

    public boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The vendor system's own version, or Android's release when it has none. */
    public String i() {
        String[] keys = {"ro.miui.ui.version.name", "ro.build.version.emui", "ro.build.version.opporom", "ro.vivo.os.version"};
        for (String key : keys) {
            String value = prop(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return isFlyme() ? Build.DISPLAY : Build.VERSION.RELEASE;
    }

    /** The system's name with its version, e.g. "MIUI V12" or "Android 15". */
    public String getOsVersion() {
        String name = isMiui() ? "MIUI" : isEmui() ? "EMUI" : isColorOs() ? "ColorOS"
                : isFuntouchOs() ? "FuntouchOS" : isFlyme() ? "Flyme" : "Android";
        return name + " " + i();
    }

    public boolean isNotificationEnabled() {
        Context context = BaseYMTApp.getContext();
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page of this app's notification settings. */
    public void openNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String prop(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
