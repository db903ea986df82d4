package com.cyrotec.app.plugin.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.application.BaseYMTApp;

public class ContactsUtil {

    /**
     * True while the app may not write contacts, so the "trusted calls" setting (which adds the
     * service number to the contacts) is still to be turned on.
     */
    public static boolean showAddContactTips() {
        Context context = BaseYMTApp.getContext();
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED;
    }
}
