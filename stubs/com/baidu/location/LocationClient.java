// Stand-in for the Baidu location SDK's LocationClient (native, not served). The device's position
// is a setting: the host's SharedPreferences file "baidu_location" (strings "latitude",
// "longitude", "address", "district"), else the system properties "baidu.location.<key>". With no
// position set, the fix fails (latitude Double.MIN_VALUE). Fixes arrive on the main thread, after
// start() returns, like the SDK's.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation readLocation() {
        SharedPreferences prefs = context.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
        try {
            double latitude = Double.parseDouble(setting(prefs, "latitude"));
            double longitude = Double.parseDouble(setting(prefs, "longitude"));
            if (option.isNeedAddress) {
                return new BDLocation(latitude, longitude, setting(prefs, "address"), setting(prefs, "district"));
            }
            return new BDLocation(latitude, longitude, null, null);
        } catch (NullPointerException | NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null);
        }
    }

    private static String setting(SharedPreferences prefs, String key) {
        return prefs.getString(key, System.getProperty("baidu.location." + key));
    }
}
