package com.cyrotec.app.apm;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/** Reports an exception the code caught to the crash reporter (Bugly), and logs it. */
public class UploadExceptionUtils {

    private static final UploadExceptionUtils INSTANCE = new UploadExceptionUtils();

    public static UploadExceptionUtils getInstance() {
        return INSTANCE;
    }

    public void upload(Exception e) {
        Log.w("UploadException", "reported: " + e.getMessage(), e);
        CrashReport.postCatchedException(e);
    }
}
