/*
 * Holds one process-wide background pool.
 */
package com.cyrotec.app.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background threads. */
public class YMTExecutors {

    /**
     * The cached pool reuses idle threads and makes new ones as needed. Every thread is named
     * "ymt-background" and is a daemon.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ymt-background");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }
}
