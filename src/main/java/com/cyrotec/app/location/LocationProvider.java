package com.cyrotec.app.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location fix with its address, through the location service. The callback gets the fix,
 * or null when the service gave none.
 */
public class LocationProvider {

    private LocationClient client;
    private BDLocationListener listener;

    /** Answers of a location request; implement the one you need. */
    public interface GetLocCallBack {
        default void onLocated(BDLocation location) {
        }

        default void onLocationResult(BDLocation location) {
        }
    }

    public void startLocation(Context context, GetLocCallBack callBack) {
        release();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(0);
        client = new LocationClient(context.getApplicationContext());
        client.setLocOption(option);
        listener = location -> {
            stopLocation();
            callBack.onLocated(location);
            callBack.onLocationResult(location);
        };
        client.registerLocationListener(listener);
        client.start();
    }

    public void requestLocation(Context context, GetLocCallBack callBack) {
        startLocation(context, callBack);
    }

    public void stopLocation() {
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    /** Stops and forgets the request; no callback comes after this. */
    public void release() {
        if (client != null) {
            if (listener != null) {
                client.unRegisterLocationListener(listener);
            }
            stopLocation();
        }
        client = null;
        listener = null;
    }
}
