/*
 * Requests one location fix from the Baidu location SDK and passes latitude and longitude, or an
 * error message, to a caller's listener. requestLocation configures a client with GPS and gcj02
 * coordinates, registers a callback and starts it; the first callback unregisters itself and stops
 * the client, so the 1000 ms scan span yields one result.
 */
package com.cyrotec.app.mass.ymt_main.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrotec.app.application.BaseYMTApp;

public class LocationUtils {
    /**
     * Each call to requestLocation overwrites this, but every callback unregisters itself through
     * this rather than through the field.
     */
    static BDLocationListener locationCallback;

    public static void requestLocation(final LocationListener listener) {
        final LocationClient client = new LocationClient(BaseYMTApp.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setCoorType("gcj02"); //返回的定位结果是国测局经纬度坐标系gcj02
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setNeedDeviceDirect(true);
        client.setLocOption(option);

        locationCallback = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                if(client != null && locationCallback != null){
                    client.unRegisterLocationListener(this);//注销掉监听
                    client.stop();//停止定位服务
                }
                if (bdLocation == null) {
                    if(listener != null){
                        listener.onError("获取当前定位信息失败");
                    }
                    return;
                }

                // A latitude equal to Double.MIN_VALUE is reported through onError with the same
                // message as a null location.
                if (bdLocation.getLatitude() ==  Double.MIN_VALUE) {
                    if(listener != null){
                        listener.onError("获取当前定位信息失败");
                    }
                } else {
                    if(listener != null){
                        listener.onLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                    }
                }
            }
        };

        if(client != null && locationCallback != null){
            client.registerLocationListener(locationCallback);
            client.start();
        }

    }
    /**
     * Receives at most one call per requestLocation, and a null listener gets nothing.
     */
    public interface LocationListener {
        void onLocation(Double lat, Double lng);
        void onError(String error);
    }
}
