package com.cyrotec.app.mass.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The distribution channel the app was built for.
 */
public class ChannelUtil {

    /** The "channel" meta-data of the application, or "" when it has none. */
    public static String getChannel() {
        Context context = BaseYMTApp.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
