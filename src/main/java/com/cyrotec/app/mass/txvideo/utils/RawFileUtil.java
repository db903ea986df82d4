package com.cyrotec.app.mass.txvideo.utils;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;

/**
 * Files of the video players.
 */
public class RawFileUtil {

    /** Folder for cached video data (created when missing). */
    public static String getCacheDir() {
        File dir = new File(BaseYMTApp.getContext().getCacheDir(), "video_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
