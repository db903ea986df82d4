package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;

public class UploadFileUtil {

    private static final String TAG = "UploadFileUtil";
    private static final long LARGE_FILE_BYTES = 50L * 1024 * 1024;

    /** Logs the files of the app's cache and files folders that are larger than 50 MB. */
    public static void checkLargeFile() {
        Context context = BaseYMTApp.getContext();
        if (context != null) {
            check(context.getCacheDir());
            check(context.getFilesDir());
        }
    }

    private static void check(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                check(child);
            } else if (child.length() > LARGE_FILE_BYTES) {
                Log.w(TAG, "large file " + child + " (" + child.length() + " bytes)");
            }
        }
    }
}
