package com.cyrotec.app.plugin.common;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;

/**
 * Paths shared by the plugins.
 */
public class AppConstants {

    /** The folder of files the app caches (downloads, pictures); "clear cache" empties it. */
    public static final String FILE_CACHE_PATH =
            new File(BaseYMTApp.getContext().getCacheDir(), "file_cache").getPath();
}
