package com.cyrotec.app.tools.classmodifier;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Target of the calls that code instrumentation inserted where work is handed to another thread:
 * counts the threads started and logs each action before it runs, with its place and kind
 * ("rx", "AsyncTask").
 */
public class ThreadMonitor {

    private static final String TAG = "ThreadMonitor";
    private static final AtomicInteger THREADS = new AtomicInteger();

    public static void notifyNewThread() {
        Log.v(TAG, "new thread #" + THREADS.incrementAndGet() + " from " + Thread.currentThread().getName());
    }

    public static void preRunAction(String place, String kind) {
        Log.v(TAG, kind + " action " + place + " on " + Thread.currentThread().getName());
    }
}
