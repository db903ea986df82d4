package com.cyrotec.app.mass.ymt_main.activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

/**
 * Permission callback for opening the map picker; the result returns under request code 102.
 */
class PublishActivity$6 implements PermissionPluglnUtil.PermissionCallback {
    final PublishActivity activity;

    PublishActivity$6(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onGranted() {
        AppMethodBeat.i(76844);
        if (this.activity.latitude == 0.0d || this.activity.longitude == 0.0d) {
            // No coordinates yet: locate first, then open the map
            this.activity.openMapAfterLocate = true;
            // If the client or listener is missing, no fix is requested and the map does not open.
            if (this.activity.locationClient != null && this.activity.locationListener != null) {
                this.activity.locationClient.registerLocationListener(this.activity.locationListener);
                this.activity.locationClient.start();
            }
        } else {
            // With coordinates known, the picker opens directly, without initial lat/lng
            // parameters.
            PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=", 102);
        }
        AppMethodBeat.o(76844);
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onDenied() {
        AppMethodBeat.i(76845);
        YMTToastUtil.showToast(this.activity.context, "关闭定位权限会导致定位不准确");
        AppMethodBeat.o(76845);
    }

    @Override // com.cyrotec.app.permission.utils.PermissionPluglnUtil.PermissionCallback
    public void onRationale() {
    }
}
