package com.cyrotec.app.mass.ymt_main.activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

/**
 * Permission callback that starts a one-shot location request once location access is granted.
 */
class PublishActivity$2 implements PermissionPluglnUtil.PermissionCallback {
    final PublishActivity activity;

    PublishActivity$2(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onGranted() {
        AppMethodBeat.i(76821);
        // Both the client and the listener must exist. The listener is registered before start()
        // so it receives the first fix, and it stops the client after one result.
        if (this.activity.locationClient != null && this.activity.locationListener != null) {
            this.activity.locationClient.registerLocationListener(this.activity.locationListener);
            this.activity.locationClient.start();
        }
        AppMethodBeat.o(76821);
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onDenied() {
        AppMethodBeat.i(76822);
        YMTToastUtil.showToast(this.activity.context, "关闭定位权限会导致定位不准确");
        // Only the label depends on locationText existing; the toast always shows.
        if (this.activity.locationText != null) {
            this.activity.locationText.setText("请授权地理位置");
            this.activity.locationText.setTextColor(-49602);
        }
        AppMethodBeat.o(76822);
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onRationale() {
    }
}
