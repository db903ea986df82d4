/*
 * One shared instance checks permissions through ContextCompat and opens the app's details page in
 * the system settings. The public hasPermissions uses the application context, while the
 * package-level one takes any context.
 */
package com.cyrotec.app.permission.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.application.BaseYMTApp;

/** Permission checks against what the system has granted, and the app's system settings page. */
public class YMTPermissionHelper {

    private static final YMTPermissionHelper instance = new YMTPermissionHelper();

    public static YMTPermissionHelper getInstance() {
        return instance;
    }

    public boolean hasPermissions(String[] permissions) {
        return hasPermissions(BaseYMTApp.getContext(), permissions);
    }

    static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system settings of this app, where the user can grant what was refused. */
    public void openSettings() {
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        // Prefers the current page as the starting context and falls back to the application
        // context when there is none.
        Context context = activity != null ? activity : BaseYMTApp.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (activity == null) {
            // Starting an activity from a context that is not an activity needs a new task, so the
            // flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
