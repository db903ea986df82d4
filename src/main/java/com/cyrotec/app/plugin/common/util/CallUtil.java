package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class CallUtil {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void call(Context context, String tel) {
        if (context == null || TextUtils.isEmpty(tel)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
