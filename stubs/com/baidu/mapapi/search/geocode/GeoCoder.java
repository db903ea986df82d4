// Stand-in for the Baidu map SDK's GeoCoder (a remote service there, not served). It knows the one
// place set for the stand-in LocationClient (the host's SharedPreferences file "baidu_location",
// else the system properties "baidu.location.<key>"). A reverse geocode answers, on the main
// thread, with the point asked about as the one point of interest, named by the set "district"
// and "address" when the point is the set one. A point from a failed fix (Double.MIN_VALUE) gets
// no list, as the service answers an error.
package com.baidu.mapapi.search.geocode;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    PoiInfo poi = reverse(point);
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                            poi == null ? null : Collections.singletonList(poi)));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiInfo reverse(LatLng point) {
        if (point.latitude == Double.MIN_VALUE || point.longitude == Double.MIN_VALUE) {
            return null;
        }
        PoiInfo poi = new PoiInfo();
        poi.location = point;
        SharedPreferences prefs = null;
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                prefs = app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
            }
        } catch (ReflectiveOperationException ignored) {
            // No application: only the system properties are read.
        }
        if (isSet(prefs, "latitude", point.latitude) && isSet(prefs, "longitude", point.longitude)) {
            poi.name = setting(prefs, "district");
            poi.address = setting(prefs, "address");
        }
        return poi;
    }

    private static boolean isSet(SharedPreferences prefs, String key, double value) {
        try {
            return Double.parseDouble(setting(prefs, key)) == value;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    private static String setting(SharedPreferences prefs, String key) {
        String value = System.getProperty("baidu.location." + key);
        return prefs == null ? value : prefs.getString(key, value);
    }
}
