package com.cyrotec.app.manager;

import android.util.Log;

/**
 * A named background task; the name is given to the running thread and to the log of a failure.
 */
public abstract class YmtTask implements Runnable {

    private final String name;

    public YmtTask(String name) {
        this.name = name;
    }

    protected abstract void runTask();

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            runTask();
        } catch (RuntimeException e) {
            Log.e("YmtTask", name + " failed", e);
        } finally {
            thread.setName(oldName);
        }
    }
}
