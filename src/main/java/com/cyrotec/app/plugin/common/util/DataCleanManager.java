/*
 * Sizes are found by walking folders recursively and summing file lengths. Clearing deletes every
 * child of the cache or files folder, emptying each subfolder before deleting it, and keeps the
 * top folder itself.
 */
package com.cyrotec.app.plugin.common.util;

import android.content.Context;

import java.io.File;

/** Sizes and clears the app's own cache and files folders. */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /** Total bytes of the files and folders given (missing ones count 0). */
    public static long filesSize(File[] files) {
        long size = 0;
        // The array itself must not be null; null entries inside it count as 0.
        for (File file : files) {
            size += size(file);
        }
        return size;
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // File.delete() fails on a folder that is not empty, so its contents go first; a
            // failed delete is ignored.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
