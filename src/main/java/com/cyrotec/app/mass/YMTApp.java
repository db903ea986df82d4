/*
 * Builds on the support app with static accessors for the app, its context, settings and main
 * handler. It also reads the build number and the build_id meta-data from the package manager and
 * maps the environment to the release type. Settings come from the AppPreferences singleton on
 * each call, not from a field.
 */
package com.cyrotec.app.mass;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * The host application: build facts, the environment in use, settings and a logger.
 */
public class YMTApp extends YMTSupportApp {

    /**
     * This is static and shared by all callers, and it reads the context at call time.
     */
    public static final BuildInfo buildInfo = new BuildInfo();

    private final Logger logger = new Logger();

    public static YMTApp getApp() {
        BaseYMTApp app = BaseYMTApp.getApp();
        // This is null when the running application is not a YMTApp.
        return app instanceof YMTApp ? (YMTApp) app : null;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static AppPreferences getAppPrefs() {
        return AppPreferences.getInstance();
    }

    public static Handler getMainHandler() {
        return BaseYMTApp.getApp().getHandler();
    }

    public int getBuildNumber() {
        try {
            // This reads the installed package's versionCode and falls back to 0 if the package
            // lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The API environment: 0 development, 1 test, 2 online; it follows the release type. */
    public int getEnvironment() {
        return getReleaseType();
    }

    public AppPreferences getSettings() {
        return AppPreferences.getInstance();
    }

    public Logger getLogger() {
        return logger;
    }

    public static class BuildInfo {
        /** The "build_id" meta-data of the application, or "" when it has none. */
        public String getBuildId() {
            Context context = getContext();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data for the application. A
                // non-string value such as a number comes back through toString.
                Object id = info.metaData == null ? null : info.metaData.get("build_id");
                return id == null ? "" : id.toString();
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }

    public static class Logger {
        public void log(Object entry) {
            // Everything is written at info level under the tag "YMTApp", and a null entry logs as
            // "null".
            Log.i("YMTApp", String.valueOf(entry));
        }
    }
}
