package com.cyrotec.app.manager;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;

/**
 * Where crash reports are written on the device: the newest crashes in the first folder, older
 * ones moved on to the second and the third.
 */
public class FilePersistenceManager {

    private static final String CRASH_ROOT = new File(BaseYMTApp.getContext().getFilesDir(), "crash").getPath();
    public static final String firstCrashDir = CRASH_ROOT + File.separator + "first";
    public static final String secondCrashDir = CRASH_ROOT + File.separator + "second";
    public static final String thirdCrashDir = CRASH_ROOT + File.separator + "third";
}
