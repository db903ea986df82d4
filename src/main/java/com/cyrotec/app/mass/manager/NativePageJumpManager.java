package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

/**
 * Turns a page route into the Intent of this application's activity for it. A route is
 * "ymtpage://com.cyrotec.app.mass/&lt;name&gt;?k=v", "&lt;name&gt;" or "&lt;name&gt;?k=v". The manifest maps
 * names to activities: each page declares a VIEW intent-filter with scheme "ymtpage", host
 * "com.cyrotec.app.mass" and path "/&lt;name&gt;". The query comes along as String extras, but for the
 * keys the pages read as booleans (BOOLEAN_KEYS): "true" comes as true, anything else as false. A
 * route no activity of this application declares belongs to another module: it is logged as
 * handed to the host and no Intent is made.
 */
public class NativePageJumpManager {

    public static final String TAG = "PluginRouter";
    private static final String PAGE_PREFIX = "ymtpage://com.cyrotec.app.mass/";
    private static final NativePageJumpManager instance = new NativePageJumpManager();
    /** Query keys the pages read with getBooleanExtra; every other key is read as a String, free text too. */
    private static final Set<String> BOOLEAN_KEYS = Collections.singleton("direct_moments");

    public static NativePageJumpManager getInstance() {
        return instance;
    }

    /** Opens the route's page, with extras added when given; another module's route opens nothing. */
    public static void jump(Context context, String route, Bundle extras) {
        try {
            Intent intent = instance.getTargetIntent(context, route);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        } catch (NullReturnException e) {
            // handed to the host, already logged
        }
    }

    public Intent getTargetIntent(Context context, String route) throws NullReturnException {
        Uri uri = pageUri(route);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activity = info == null ? null : info.activityInfo;
            if (activity != null && context.getPackageName().equals(activity.packageName)) {
                intent.setClassName(activity.packageName, activity.name);
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    if (BOOLEAN_KEYS.contains(key)) {
                        intent.putExtra(key, Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
                return intent;
            }
        }
        Log.i(TAG, "handed to host: " + route);
        throw new NullReturnException("handed to host: " + route);
    }

    public Intent createIntent(Context context, String route) throws NullReturnException {
        return getTargetIntent(context, route);
    }

    public Intent buildIntent(Context context, String route) throws NullReturnException {
        return getTargetIntent(context, route);
    }

    public Intent parseIntent(Context context, String route) throws NullReturnException {
        return getTargetIntent(context, route);
    }

    /** The ymtpage Uri of a page route, or null when it is not one (another scheme, or empty). */
    private static Uri pageUri(String route) {
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        String trimmed = route.trim();
        if (trimmed.startsWith("ymtpage://")) {
            return Uri.parse(trimmed);
        }
        if (trimmed.contains("://") || trimmed.startsWith("/")) {
            return null;
        }
        return Uri.parse(PAGE_PREFIX + trimmed);
    }

    public static class NullReturnException extends Exception {
        public NullReturnException(String message) {
            super(message);
        }

        public NullReturnException(Exception cause) {
            super(cause);
        }
    }
}
