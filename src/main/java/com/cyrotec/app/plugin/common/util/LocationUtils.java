/*
 * Adapts the main module's location callback to this module's listener, passing a fix on to
 * onSuccess and an error to onFailure.
 */
package com.cyrotec.app.plugin.common.util;

/** One location fix through com.cyrotec.app.mass.ymt_main.util.LocationUtils. */
public class LocationUtils {

    public interface LocationListener {
        void onSuccess(Double latitude, Double longitude);

        void onFailure(String msg);
    }

    /**
     * The listener runs on whatever thread the main module's callbacks use, once for each callback
     * that arrives.
     */
    public static void getLocation(final LocationListener listener) {
        com.cyrotec.app.mass.ymt_main.util.LocationUtils.requestLocation(
                new com.cyrotec.app.mass.ymt_main.util.LocationUtils.LocationListener() {
                    @Override
                    public void onLocation(Double lat, Double lng) {
                        listener.onSuccess(lat, lng);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
