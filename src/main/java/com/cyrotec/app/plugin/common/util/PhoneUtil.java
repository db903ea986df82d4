package com.cyrotec.app.plugin.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.permission.utils.YMTPermissionHelper;

/** The phone's permissions and its address book. */
public class PhoneUtil {

    /** What a page does after the address-book card sent the user away (e.g. to settings). */
    public interface JumpCallback {
        void jump();
    }

    /** Steps of an address-book upload. */
    public interface Callback {
        void uploadStart();

        void uploadFirstSucceed();

        void uploadAllSucceed();

        void uploadException();
    }

    private static final String TAG = "PhoneUtil";
    private static final PhoneUtil INSTANCE = new PhoneUtil();

    /** -1 until read; then 1 when the address book may be read, else 0. */
    private int contactsPermission = -1;

    public static PhoneUtil getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(String permission) {
        Context context = BaseYMTApp.getContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 1 when the address book may be read, else 0; read once until revertPermission. */
    public int getPermission() {
        if (contactsPermission < 0) {
            contactsPermission = hasPermission(Manifest.permission.READ_CONTACTS) ? 1 : 0;
        }
        return contactsPermission;
    }

    /** Forgets the permission read, so the next getPermission asks the system again. */
    public void revertPermission() {
        contactsPermission = -1;
    }

    /**
     * Reads the phone numbers of the address book for matching. The matching service belongs to
     * another module and is not in this one, so after reading the numbers the upload ends in
     * uploadException; without the permission it sends the user to this app's system settings to
     * grant it and ends there at once.
     */
    public void updateContactTask(Callback callback) {
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            YMTPermissionHelper.getInstance().openSettings();
            callback.uploadException();
            return;
        }
        callback.uploadStart();
        int count = 0;
        Cursor cursor = BaseYMTApp.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        Log.i(TAG, count + " numbers read; no matching service in this module");
        callback.uploadException();
    }
}
