package com.cyrotec.app.mass.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /** Deletes the file, or the folder with everything in it; a missing file is no error. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
