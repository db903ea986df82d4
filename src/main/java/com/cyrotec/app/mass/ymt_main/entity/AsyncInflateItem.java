/*
 * Describes one layout queued for asynchronous inflation: its resource id, the key it is tracked
 * by, and the view once produced. The cancelled and inflating flags are read and written under the
 * instance lock, so different threads see current values.
 */
package com.cyrotec.app.mass.ymt_main.entity;

import android.view.View;

public class AsyncInflateItem {
    public int layoutResId;//需要异步加载的layout的id
    public String inflateKey;//加载的键
    public View inflatedView;
    private boolean cancelled;//是否已经被取消加载,默认是false
    private boolean inflating;//是否正在加载，默认是false

    public AsyncInflateItem(String key, int resId) {
        layoutResId = resId;
        inflateKey = key;
    }

    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    /**
     * Cancellation is one-way, because no method here ever clears it.
     */
    public void setCancelled() {
        synchronized (this) {
            cancelled = true;
        }
    }

    public boolean isInflating() {
        synchronized (this) {
            return inflating;
        }
    }

    public void setInflating(boolean inflating) {
        synchronized (this) {
            this.inflating = inflating;
        }
    }
}
