/*
 * Keeps the older callback shape over the newer permission helper. Each instance holds one request
 * object from create(), and the setters forward to it and return this so they can be chained
 * before request(). request() wraps the caller's callback in an adapter and hands it to the newer
 * helper.
 */
package com.cyrotec.app.mass.permissionUtil.utils;

/**
 * The older form of {@link com.cyrotec.app.permission.utils.PermissionPluglnUtil}: a tip shown
 * before asking and a tip shown when the permission was refused for good.
 */
public class PermissionPluglnUtil {

    private final com.cyrotec.app.permission.utils.PermissionPluglnUtil request =
            com.cyrotec.app.permission.utils.PermissionPluglnUtil.create();

    /**
     * Every method has an empty default, so callers override only the outcomes they care about.
     */
    public interface PermissionCallback {
        default void onGranted() {
        }

        default void onDenied() {
        }

        default void onCancel() {
        }
    }

    public static PermissionPluglnUtil getInstance() {
        return new PermissionPluglnUtil();
    }

    public PermissionPluglnUtil setTip(String tip) {
        request.setRequestTip(tip);
        return this;
    }

    public PermissionPluglnUtil setDeniedTip(String deniedTip) {
        request.setSettingTip(deniedTip);
        return this;
    }

    public PermissionPluglnUtil setPermissions(String[] permissions) {
        request.setPermissions(permissions);
        return this;
    }

    public void request(PermissionCallback callback) {
        // The adapter maps four newer outcomes onto three older ones.
        request.request(new com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }

            @Override
            public void onDeniedForever() {
                // A permanent refusal reaches the older callback as onDenied, so older callers
                // cannot tell it from a one-time refusal.
                callback.onDenied();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
