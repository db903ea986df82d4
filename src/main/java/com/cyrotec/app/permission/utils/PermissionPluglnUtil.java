/*
 * Holds one request's settings, set through chained setters: the rationale text, the setting-tip
 * text and the permission list. request then runs the flow. If all are already granted it goes
 * straight to onGranted; otherwise an optional rationale dialog comes before askSystem. askSystem
 * attaches a headless RequestFragment, which passes the system's answer to onResult, and onResult
 * reports exactly one of onGranted, onDeniedForever or onDenied. create and getInstance both
 * return a new object each time, so settings never carry over between requests.
 */
package com.cyrotec.app.permission.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Asks the system for permissions on the current page. When some are missing, the rationale (if
 * set) is shown first; then the system asks the user. A permission refused with "don't ask
 * again" leads to the setting tip, which offers the app's system settings.
 */
public class PermissionPluglnUtil {

    private static final int REQUEST_CODE = 0x5e1;
    private String rationale;
    private String settingTip;
    private String[] permissions = new String[0];

    /** Answers of one request; implement those that matter. */
    public interface PermissionCallback {
        default void onGranted() {
        }

        default void onDenied() {
        }

        /** Refused with "don't ask again": only the system settings can grant it now. */
        default void onDeniedForever() {
        }

        /** The user closed the rationale without going on. */
        default void onCancel() {
        }

        /** The rationale is being shown. */
        default void onRationale() {
        }
    }

    public static PermissionPluglnUtil create() {
        return new PermissionPluglnUtil();
    }

    public static PermissionPluglnUtil getInstance() {
        return new PermissionPluglnUtil();
    }

    public PermissionPluglnUtil setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * setRequestTip and setTitle both set the rationale, and setMessage sets the setting tip.
     * Where several setters write the same field, the last call wins.
     */
    public PermissionPluglnUtil setRequestTip(String requestTip) {
        return setRationale(requestTip);
    }

    public PermissionPluglnUtil setTitle(String title) {
        return setRationale(title);
    }

    public PermissionPluglnUtil setSettingTip(String settingTip) {
        this.settingTip = settingTip;
        return this;
    }

    public PermissionPluglnUtil setMessage(String message) {
        return setSettingTip(message);
    }

    public PermissionPluglnUtil setPermissions(String[] permissions) {
        // null becomes an empty list. With no permissions, the check passes and request reports
        // onGranted at once.
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public void requestPermissionsWithTitle(PermissionCallback callback) {
        request(callback);
    }

    public void request(PermissionCallback callback) {
        // callback must be non-null, because every path calls it without a check.
        if (YMTPermissionHelper.hasPermissions(BaseYMTApp.getContext(), permissions)) {
            callback.onGranted();
            return;
        }
        Activity activity = BaseYMTApp.getApp() == null ? null : BaseYMTApp.getApp().getCurrentActivity();
        // With no current page, nothing can be shown, so the request ends in onDenied.
        if (activity == null || activity.isFinishing()) {
            callback.onDenied();
            return;
        }
        if (TextUtils.isEmpty(rationale)) {
            askSystem(activity, callback);
            return;
        }
        callback.onRationale();
        // Back presses and outside taps cannot dismiss the rationale, so the user must pick a
        // button. The negative button reports onCancel; the positive one goes on to the system
        // request.
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setPositiveButton("确定", (dialog, which) -> askSystem(activity, callback))
                .show();
    }

    private void askSystem(Activity activity, PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        // Runs the add at once so the fragment is attached to the activity before it calls
        // requestPermissions.
        manager.executePendingTransactions();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    void onResult(Activity activity, String[] asked, int[] results, PermissionCallback callback) {
        boolean forever = false;
        // A refused permission whose rationale the system would no longer show counts as refused
        // for good. For example, camera granted and storage refused that way sets forever to true.
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                if (!activity.shouldShowRequestPermissionRationale(asked[i])) {
                    forever = true;
                }
            }
        }
        // The grant is decided from the current state of all asked permissions. An empty result,
        // as when the request is interrupted, never counts as granted and ends in onDenied.
        if (results.length > 0 && YMTPermissionHelper.hasPermissions(activity, asked)) {
            callback.onGranted();
        } else if (forever) {
            callback.onDeniedForever();
            // The setting tip is shown only when it is set, and its confirm button opens the app's
            // system settings.
            if (!TextUtils.isEmpty(settingTip)) {
                new AlertDialog.Builder(activity).setMessage(settingTip)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", (dialog, which) -> YMTPermissionHelper.getInstance().openSettings())
                        .show();
            }
        } else {
            callback.onDenied();
        }
    }

    /** Receives the system's answer for the page and removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionPluglnUtil owner;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            // Other request codes, and a fragment without an owner, are ignored.
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            // The activity is read before the removal is committed, because a removed fragment no
            // longer returns its activity.
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) {
                owner.onResult(activity, asked, results, callback);
            }
        }
    }
}
