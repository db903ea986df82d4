package com.cyrotec.app.plugin.common.listener;

/**
 * Progress of a file upload.
 */
public interface FileUploadListener {
    void onStart();

    void onProgress(long total, long current);

    void onSuccess();

    void onFail(String errorMsg);
}
