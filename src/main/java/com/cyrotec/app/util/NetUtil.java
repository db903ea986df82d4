/*
 * Reports the device's current connection as one of three int codes, using the app's global
 * context when the caller passes null. getNetType and getNetworkState are aliases that return
 * exactly what getNetworkType returns.
 */
package com.cyrotec.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyrotec.app.application.BaseYMTApp;

/** The connection the device has now: NONE (0), WIFI (1) or MOBILE (2, any other kind). */
public class NetUtil {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    public static int getNetworkType(Context context) {
        if (context == null) {
            context = BaseYMTApp.getContext();
        }
        if (context == null) {
            return NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, counts as
        // NONE. NONE is also the result when no context or connectivity service is available,
        // rather than an exception.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public static int getNetType(Context context) {
        return getNetworkType(context);
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }
}
