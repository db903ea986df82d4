package com.cyrotec.app.mass.ymt_main.activity;

import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Handles one location result, then detaches itself so each start() yields a single fix.
 */
class PublishActivity$3 implements BDLocationListener {
    final PublishActivity activity;

    PublishActivity$3(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.baidu.location.BDLocationListener
    public void onReceiveLocation(BDLocation bDLocation) {
        AppMethodBeat.i(76820);
        if (bDLocation == null) {
            Log.d("gtygty", "获取当前定位信息失败");
            AppMethodBeat.o(76820);
            return;
        }
        // A latitude of Double.MIN_VALUE is treated as a failed fix.
        if (bDLocation.getLatitude() == Double.MIN_VALUE) {
            this.activity.locationText.setText("请授权地理位置");
            this.activity.locationText.setTextColor(-49602);
            // The flag is cleared before posting, so only one delayed map jump is ever scheduled.
            // The post runs on the calling thread's looper after 1000 ms.
            if (this.activity.openMapOnLocateFailure) {
                this.activity.openMapOnLocateFailure = false;
                new Handler().postDelayed(new PublishActivity$3$1(this), 1000);
            }
        } else {
            Log.d("gtygty", "获取当前定位信息： lat == " + bDLocation.getLatitude() + "lon ==" + bDLocation.getLongitude());
            PublishActivity.access$600(this.activity, bDLocation.getLatitude(), bDLocation.getLongitude());
        }
        if (this.activity.locationClient != null && this.activity.locationListener != null) {
            this.activity.locationClient.unRegisterLocationListener(this.activity.locationListener);
            this.activity.locationClient.stop();
        }
        // This is set when the map was requested before coordinates existed. The picker opens at
        // the stored coordinates, even after a failed fix.
        if (this.activity.openMapAfterLocate) {
            PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/select_map_location?btn_txt=确定&title=&init_lat=" + this.activity.latitude + "&init_lng=" + this.activity.longitude, 102);
        }
        AppMethodBeat.o(76820);
    }
}
