package com.cyrotec.app.router;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.manager.NativePageJumpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Intents of page routes (see NativePageJumpManager) and the parameters of a route.
 */
public class YmtRouter {

    /**
     * The Intent of the route's page in this application. A route of another module is logged as
     * handed to the host and throws ActivityNotFoundException.
     */
    public static Intent buildIntent(String route) {
        try {
            return NativePageJumpManager.getInstance().getTargetIntent(BaseYMTApp.getContext(), route);
        } catch (NativePageJumpManager.NullReturnException e) {
            throw new ActivityNotFoundException(e.getMessage());
        }
    }

    /** Like buildIntent, for starting from a context outside the activity stack. */
    public static Intent buildJumpIntent(String route) {
        return buildIntent(route).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The parameters of a route ("...?k=v&amp;k2=v2") or of a bare query ("k=v&amp;k2=v2"). */
    public static Map<String, String> f(String route) {
        Map<String, String> parameters = new HashMap<>();
        if (TextUtils.isEmpty(route)) {
            return parameters;
        }
        int query = route.indexOf('?');
        Uri uri = Uri.parse("ymtpage://q/?" + (query >= 0 ? route.substring(query + 1) : route));
        for (String key : uri.getQueryParameterNames()) {
            parameters.put(key, uri.getQueryParameter(key));
        }
        return parameters;
    }
}
