package com.cyrotec.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.dynamicload.pluginConnector.PluginActivity;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.ref.WeakReference;

/**
 * Base of the running Application. It follows the activity in front through
 * ActivityLifecycleCallbacks and answers the app-wide state the pages ask for.
 */
public class BaseYMTApp extends Application {

    private static BaseYMTApp app;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UserInfo userInfo = new UserInfo();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static BaseYMTApp getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Subscribes this application's event handlers (its $$EventBinder), as for every page.
        RxEvents.getInstance().binding(this);
        // The image loader is set up once here, for the pages that call ImageLoader directly.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** The activity last created or resumed that is not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The statistics page name of the current activity ("" when there is none). */
    public String getCurrentPageName() {
        Activity activity = getCurrentActivity();
        if (activity instanceof PluginActivity) {
            return ((PluginActivity) activity).getStatPageName();
        }
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /** Handler of the main thread. */
    public Handler getHandler() {
        return handler;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** 0 for a debuggable (development) build, 2 for a release build. */
    public int getReleaseType() {
        return isDebug() ? 0 : 2;
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    /** Posted on the event bus, with the tag as its value, when the app comes to the foreground or leaves it. */
    public static final String FOREGROUND_EVENT = "AppActivityManagerAppForegroundedEvent";
    public static final String BACKGROUND_EVENT = "AppActivityManagerAppBackgroundedEvent";
    private int startedActivities;

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                RxEvents.getInstance().post(FOREGROUND_EVENT, FOREGROUND_EVENT);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                RxEvents.getInstance().post(BACKGROUND_EVENT, BACKGROUND_EVENT);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }

    /** The signed-in user as the user store knows it; empty strings when nobody is signed in. */
    public static class UserInfo {
        private double latitude;
        private double longitude;

        public String getCustomerId() {
            long id = UserInfoManager.getInstance().getCustomerId();
            return id == 0 ? "" : String.valueOf(id);
        }

        public String getUserId() {
            return getCustomerId();
        }

        /** The session token is the host's sign-in service; this module holds none. */
        public String getToken() {
            return "";
        }

        public void setLatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public class AppInfo {
        public String getAppName() {
            return String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
        }

        public String getVersionName() {
            try {
                String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                return name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
