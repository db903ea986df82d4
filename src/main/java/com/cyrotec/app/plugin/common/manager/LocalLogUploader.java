/*
 * Uploads log files one after another on a new thread. Each file under LOG_DIR is read whole,
 * Base64-encoded and posted as a LogUploadRequest through API.fetchSync. The listener hears
 * onStart, then onProgress after each file, then either onSuccess or a single onFail. The volatile
 * uploading flag on the singleton makes a call made during an upload return with no callback to
 * its listener.
 */
package com.cyrotec.app.plugin.common.manager;

import android.util.Base64;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.listener.FileUploadListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Uploads the app's local log files (in {@link #LOG_DIR}) to the server, one request per file,
 * on a background thread. One upload runs at a time.
 */
public class LocalLogUploader {

    /**
     * Resolved once, when the class loads, so the application context must already be available by
     * then.
     */
    public static final String LOG_DIR = new File(BaseYMTApp.getContext().getFilesDir(), "logs").getPath();
    private static final LocalLogUploader instance = new LocalLogUploader();
    private volatile boolean uploading;

    public static LocalLogUploader getInstance() {
        return instance;
    }

    public boolean isUploading() {
        return uploading;
    }

    /** @param fileNames names of files in {@link #LOG_DIR} */
    public void uploadFiles(ArrayList<String> fileNames, FileUploadListener listener) {
        if (uploading) {
            return;
        }
        uploading = true;
        new Thread(() -> {
            listener.onStart();
            try {
                // Progress counts the files done. With three names, the listener hears (3,1),
                // (3,2) and (3,3) before onSuccess.
                for (int i = 0; i < fileNames.size(); i++) {
                    String name = fileNames.get(i);
                    byte[] content = Files.readAllBytes(new File(LOG_DIR, name).toPath());
                    YmtResponse response = API.fetchSync(new LogUploadRequest(name, Base64.encodeToString(content, Base64.NO_WRAP)), "");
                    // The first failed or missing response stops the loop, and later files are not
                    // sent.
                    if (response == null || response.isStatusError()) {
                        listener.onFail("上传日志失败");
                        return;
                    }
                    listener.onProgress(fileNames.size(), i + 1);
                }
                listener.onSuccess();
            } catch (IOException e) {
                // A file that is missing or can't be read ends the whole upload. Every listener
                // call runs on the upload thread, not the main thread.
                listener.onFail("读取日志失败");
            } finally {
                // Cleared in finally, so every exit, including the early return, allows the next
                // upload.
                uploading = false;
            }
        }, "log-upload").start();
    }

    @Post("app/log/upload")
    public static class LogUploadRequest extends YmtRequest<YmtResponse> {
        private final String file_name;
        /** The file, Base64 encoded. */
        private final String content;

        public LogUploadRequest(String fileName, String content) {
            this.file_name = fileName;
            this.content = content;
        }
    }
}
