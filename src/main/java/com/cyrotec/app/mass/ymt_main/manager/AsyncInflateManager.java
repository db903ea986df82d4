/*
 * Inflates layouts ahead of time on a background pool so the UI thread can take ready views by
 * key. preInflateItem registers each item with a one-count latch under its inflateKey and submits
 * a task. That task inflates the layout with no parent and releases the latch whether or not
 * inflation succeeds. takeInflatedView returns a ready view and removes its key, or waits up to
 * 500 ms while inflation is running. Otherwise it marks the item cancelled and returns null, so
 * the caller inflates on its own thread. The items and latches maps are updated as a pair.
 */
package com.cyrotec.app.mass.ymt_main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mars.xlog.Log;
import com.cyrotec.app.log.codelog.CodeLog;
import com.cyrotec.app.mass.ymt_main.entity.AsyncInflateItem;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.YmtThreadFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步填充服务，支持批量填充View
 *
 */
public class AsyncInflateManager {

    /**
     * Upper bound on how long takeInflatedView blocks its caller while waiting for an inflation
     * already in progress.
     */
    private static final int AWAIT_TIMEOUT_MS = 500;
    private static final String TAG = "AsyncInflateManager";
    private static volatile AsyncInflateManager instance;
    /**
     * With a core size of 0 and an unbounded queue, ThreadPoolExecutor starts a thread only when
     * none is running, so queued inflations run one at a time. An idle thread ends after 10 ms.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 4, 10L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
            new YmtThreadFactory("com/cyrotec/app/mass/ymt_main/manager/AsyncInflateManager"));
    /**
     * An entry here keyed by inflateKey makes a later preInflateItem with the same key return
     * early.
     */
    private ConcurrentHashMap<String, AsyncInflateItem> items = new ConcurrentHashMap<>();
    /**
     * Holds one latch for each key in items, which onInflateEnd counts down so that waiters in
     * takeInflatedView wake.
     */
    private ConcurrentHashMap<String, CountDownLatch> latches = new ConcurrentHashMap<>();

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static AsyncInflateManager getInstance() {
        if (instance == null) {
            synchronized (AsyncInflateManager.class) {
                if (instance == null) {
                    instance = new AsyncInflateManager();
                }
            }
        }
        return instance;
    }

    private AsyncInflateManager() {
    }

    public View takeInflatedView(String key) {
        if (!TextUtils.isEmpty(key) && items.containsKey(key)) {
            AsyncInflateItem inflate = items.get(key);
            CountDownLatch countDownLatch = latches.get(key);
            if (inflate != null) {
                View view = inflate.inflatedView;
                if (view != null) {//已有填充好的view，直接返回
                    logInfo("view async inflate complete, return it");
                    removeItem(key);
                    return view;
                }
                logInfo("first obtain view is null");
                // An item still queued and not yet inflating is not waited on. It is cancelled
                // below, so its queued task returns without inflating. A cancelled item stays in
                // both maps, so preInflateItem with the same key returns early afterwards.
                if (inflate.isInflating() && countDownLatch != null) {//正在填充，等待填充结束
                    try {
                        // On timeout, await returns false instead of throwing, so the view is read
                        // again below. An inflation still running after 500 ms goes on to finish
                        // and store its view, but this call has already returned null.
                        countDownLatch.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                        logInfo("await async inflate completed");
                    } catch (InterruptedException e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/AsyncInflateManager");
                        logError("thread is interrupted");
                    }
                    view = inflate.inflatedView;
                    if (view != null) {
                        logInfo("await after view is not null，return it");
                        removeItem(key);
                        return view;
                    }
                }
                inflate.setCancelled();
            }
        }
        logInfo("view is null，degrade main thread inflate");
        return null;
    }

    public void preInflate(Context context, AsyncInflateItem... items) {
        if (items != null && items.length != 0) {
            preInflateAll(context, Arrays.asList(items));
        }
    }

    private void preInflateAll(Context context, List<AsyncInflateItem> inflates) {
        if (inflates == null || inflates.isEmpty()) return;
        for (AsyncInflateItem item : inflates) {
            preInflateItem(context, item);
        }
    }

    public void preInflateItem(Context context, AsyncInflateItem inflate) {
        if (inflate == null) return;
        if (inflate.layoutResId == 0) return;
        if (items.containsKey(inflate.inflateKey)) return;
        if (inflate.isCancelled()) return;
        if (inflate.isInflating()) return;
        //成对出现
        registerItem(inflate);
        submitTask(context, inflate);
    }

    private void registerItem(AsyncInflateItem inflate) {
        items.put(inflate.inflateKey, inflate);
        latches.put(inflate.inflateKey, new CountDownLatch(1));
    }

    final void markInflating(AsyncInflateItem inflate) {
        inflate.setInflating(true);
    }

    /**
     * The inflating flag is cleared before the latch is released, so a waiter that wakes sees the
     * final state. A latch already removed with its key is ignored.
     */
    private void onInflateEnd(AsyncInflateItem inflate) {
        inflate.setInflating(false);
        CountDownLatch countDownLatch = latches.get(inflate.inflateKey);
        if (countDownLatch != null) {
            countDownLatch.countDown();
            logInfo("onAsyncInflateEnd item countDown");
        }
    }

    private void removeItem(String key) {
        latches.remove(key);
        items.remove(key);
    }

    private void submitTask(Context context, AsyncInflateItem item) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (item.isInflating() || item.isCancelled()) { // means it has been dispatched for inflating
                    return;
                }

                try {
                    markInflating(item);
                    BasicInflater inflater = new BasicInflater(context);
                    // Inflating with a null root returns the layout's top view without attaching
                    // it to any parent.
                    item.inflatedView = inflater.inflate(item.layoutResId, null);

                    onInflateEnd(item);
                } catch (RuntimeException ex) {
                    LocalLog.log(ex, "com/cyrotec/app/mass/ymt_main/manager/AsyncInflateManager$1");
                    ex.printStackTrace();
                    logError("Failed to inflate resource in the background! Retrying on the UI thread");
                    onInflateEnd(item);
                }
            }
        });
    }


    /**
     * Resolves bare tag names such as TextView by trying the android.widget, android.webkit and
     * android.app prefixes in turn. Each failure is logged, and if all fail it falls back to
     * LayoutInflater's own lookup.
     */
    static class BasicInflater extends LayoutInflater {
        private static final String[] sClassPrefixList = {
                "android.widget.",
                "android.webkit.",
                "android.app."
        };

        BasicInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new BasicInflater(newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : sClassPrefixList) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/manager/AsyncInflateManager$BasicInflater");
                }
            }

            return super.onCreateView(name, attrs);
        }
    }

    private static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    static void logError(String msg) {
        CodeLog.logError(TAG, msg, "com/cyrotec/app/mass/ymt_main/manager/AsyncInflateManager");
    }


}
