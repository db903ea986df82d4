/*
 * Fetches the buyer main page structure in the background so that a later caller can take it from
 * memory. prefetchMainPage hands a new MainStaticWork to a pool thread. That work registers a
 * PerFetchData entry and a CountDownLatch under one key, fills the entry from preferences or the
 * network, then clears its prefetching flag and counts the latch down. getPrefetchedData returns
 * the stored result, waiting up to 500 ms on the latch while the fetch still runs. When it finds
 * nothing, it marks the entry finished, and later submissions for that key are refused.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.mars.xlog.Log;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.log.codelog.CodeLog;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.manager.MainPageManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.plugin.common.entity.MainPageStructEntity;
import com.cyrotec.app.plugin.common.manager.UpdateConfigDataManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.PopStack;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PrefetchPool {

    /**
     * Upper bound on how long getPrefetchedData blocks its caller while a fetch is still running.
     */
    private static final long AWAIT_TIMEOUT_MS = 500;
    private static final String BUYER_MAIN_PAGE_STRUCT_CRM_KEY = "buyer_main_page_struct_crm";
    private static final String TAG = "PrefetchPool";

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @SuppressWarnings("all")
        @Override
        public Thread newThread(Runnable r) {
            // Every pool thread gets the same fixed name, and ThreadMonitor and PopStack are
            // called for each thread created.
            Thread t = new Thread(r, "com/cyrotec/app/mass/ymt_main/util/PrefetchPool");
            ThreadMonitor.notifyNewThread();
            PopStack.pop("pre-static-data-pool-"  + t.getId());
            t.setName("com/cyrotec/app/mass/ymt_main/util/PrefetchPool");
            return t;
        }
    };
    /**
     * Entries are written only by work instances; submitWork and getPrefetchedData read them and
     * set their flags.
     */
    private final ConcurrentHashMap<String, PerFetchData> fetchDataMap = new ConcurrentHashMap<>();
    //每一个key要新建一个CountDownLatcher
    private final ConcurrentHashMap<String, CountDownLatch> latchMap = new ConcurrentHashMap<>();
    private ExecutorService executor;

    private PrefetchPool() {
        // With zero core threads, an unbounded maximum and a SynchronousQueue, each task starts at
        // once on an idle thread or a new one, and idle threads end after 60 seconds.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), THREAD_FACTORY);
    }

    public static PrefetchPool getInstance() {
        return Inner.INSTANCE;
    }

    private void submitWork(final IWork work, final String key) {
        final PerFetchData data = fetchDataMap.get(key);
        if (data != null) {
            // An entry that is still fetching, or that a reader found empty and marked finished,
            // blocks a new run. An entry that completed normally is neither, so the work runs
            // again and replaces it.
            if (data.isFinished() || data.isPrefetching()) {
                return;
            }
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.execute(key);
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/PrefetchPool");
                    logError("startWork error");
                }
            }
        });
    }

    public void prefetchMainPage() {
        // A new work object for each call, because BaseWork keeps its current entry in an instance
        // field.
        final MainStaticWork work = new MainStaticWork(fetchDataMap, latchMap);
        submitWork(work, BUYER_MAIN_PAGE_STRUCT_CRM_KEY);
    }


    /**
     * 根据 key 获取对应数据缓存
     */
    public <T> T getPrefetchedData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // With no entry yet, because no work has reached initData, the caller gets null without
        // waiting.
        if (fetchDataMap.containsKey(key)) {
            // T is inferred at the call site and unchecked, so a mismatched type fails with
            // ClassCastException where the caller uses the result.
            PerFetchData<T> fetchData = fetchDataMap.get(key);
            CountDownLatch latch = latchMap.get(key);
            if (fetchData != null) {
                T t = fetchData.data;
                if (t != null) {
                    logInfo("get data completed, return it");
                    return t;
                }

                logInfo("get first fetchData null");
                //启动了count
                if (fetchData.prefetching && latch != null) {
                    //进入最长等待
                    try {
                        // The return value is ignored: whether the latch reached zero or the 500
                        // ms ran out, data is read again below. countDown follows the write of
                        // data, which makes that write visible here.
                        latch.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                        logInfo("await preFetchData completed");
                    } catch (InterruptedException e) {
                        LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/PrefetchPool");
                        logError("thread is interrupted");
                    }

                    t = fetchData.data;
                    if (t != null) {
                        logInfo("await after fetchData is not null，return it");
                        return t;
                    }
                }

                //不存在新数据，返回null
                fetchData.markFinished();

            }
        }

        // Reached when no data exists even after any wait. The entry was marked finished just
        // above, so submitWork ignores later prefetch calls for this key.
        return null;
    }


    private static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    static void logError(String msg) {
        CodeLog.error(TAG, msg, "com/cyrotec/app/mass/ymt_main/util/PrefetchPool");
    }



    private static class MainStaticWork extends BaseWork<MainPageStructEntity> {

        public MainStaticWork(ConcurrentHashMap<String, PerFetchData> dataMap, ConcurrentHashMap<String, CountDownLatch> latchMap) {
            super(dataMap, latchMap);
        }

        @Override
        public void doWork() {
            // Cached JSON wins when it parses to a structure with at least one node. An empty
            // string, a parse failure or an empty node list falls through to the network.
            String buyerMainPageStatic = YmtMainPrefrences.getSharedInstance().getString(BUYER_MAIN_PAGE_STRUCT_CRM_KEY, "");
            if (!TextUtils.isEmpty(buyerMainPageStatic)) {
                MainPageStructEntity mainPageStructEntity = initData(buyerMainPageStatic);
                if (mainPageStructEntity != null && mainPageStructEntity.nodes != null && mainPageStructEntity.nodes.size() > 0) {
                    currentData.data = mainPageStructEntity;
                    return;
                }
            }
            fetchFromNetwork();
        }

        private void fetchFromNetwork() {
            YmtPluginApp ymtApp = YmtPluginApp.getInstance();
            // The request carries the stored config version, or "default" when none is saved.
            MainPageApi.MainPageStaticRequest mainPageStaticRequest = new MainPageApi.MainPageStaticRequest(UpdateConfigDataManager.getInstance().getConfigDataVersionSP().getString(MainPageManager.buyerMainPageStructCrmVersionKey, "default"));
            // The response is returned directly, so the pool thread waits for it.
            MainPageApi.MainPageStaticResponse staticResponse = (MainPageApi.MainPageStaticResponse) API.fetch(mainPageStaticRequest, ymtApp.getCurrentStagPage());
            // On a null, error-status or data-less response the entry keeps null data, and readers
            // receive null after their wait.
            if (staticResponse != null && !staticResponse.isStatusError() && staticResponse.data != null) {
                MainPageStructEntity data = staticResponse.data;
                MainPageManager.getInstance().saveMainPageStruct(data);
                currentData.data = data;
            } else {
                CodeLog.warn("MainStaticWork", "buyerMainPage net data is null", "com/cyrotec/app/mass/ymt_main/util/PrefetchPool$MainStaticWork");
            }
        }

        private MainPageStructEntity initData(String json) {
            MainPageStructEntity structEntity = null;

            Gson gson = new Gson();
            try {
                structEntity = NBSGsonInstrumentation.fromJson(gson, json, MainPageStructEntity.class);
            } catch (Exception e) {
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/util/PrefetchPool$MainStaticWork");
                CodeLog.warn("MainStaticWork", "buyerMainPage parse data error", "com/cyrotec/app/mass/ymt_main/util/PrefetchPool$MainStaticWork");
            }

            return structEntity;
        }
    }


    /**
     * 内部使用的数据载体
     */
    private static class PerFetchData<T> {
        /**
         * data and key are plain fields, and only the two flags are guarded by the object's lock.
         */
        public T data;
        public String key;
        private boolean prefetching;
        private boolean finished;

        public boolean isFinished() {
            synchronized (this) {
                return finished;
            }
        }

        /**
         * Set only by getPrefetchedData after it found no data. Once set, submitWork refuses
         * further runs for the key, so this entry stays in place.
         */
        public void markFinished() {
            synchronized (this) {
                finished = true;
            }
        }

        public boolean isPrefetching() {
            synchronized (this) {
                return prefetching;
            }
        }

        public void setPrefetching(boolean prefetching) {
            synchronized (this) {
                this.prefetching = prefetching;
            }
        }
    }

    /**
     * 封装获取数据
     */
    interface IWork<T> {
        void execute(String key);
    }

    /**
     * 封装获取数据
     *
     * @param <T> 数据
     */
    private static abstract class BaseWork<T> implements IWork<T> {
        protected ConcurrentHashMap<String, PerFetchData> dataMap;
        protected ConcurrentHashMap<String, CountDownLatch> latchMap;
        protected PerFetchData<T> currentData;

        public BaseWork(ConcurrentHashMap<String, PerFetchData> dataMap, ConcurrentHashMap<String, CountDownLatch> latchMap) {
            this.dataMap = dataMap;
            this.latchMap = latchMap;
        }

        /**
         * The entry and latch must exist before doWork so that readers can wait, and finishData
         * must follow so that they wake. An exception in doWork skips finishData: the entry stays
         * prefetching, readers wait the full timeout, and submitWork refuses new runs.
         */
        @Override
        public void execute(String key) {
            initData(key);
            doWork();
            finishData(key);
        }

        /**
         * 初始化数据
         */
        private void initData(String key) {
            // A fresh entry and a fresh one-count latch replace any left under this key by an
            // earlier run.
            currentData = new PerFetchData<>();
            currentData.key = key;
            currentData.setPrefetching(true);
            dataMap.put(key, currentData);
            latchMap.put(key, new CountDownLatch(1));
        }

        /**
         * 完成子类继承实现的功能
         */
        public abstract void doWork();

        /**
         * 执行完成
         */
        private void finishData(String key) {
            if (currentData != null) {
                // Clearing this lets submitWork accept a later run once this one has ended.
                currentData.setPrefetching(false);
            }

            CountDownLatch latch = latchMap.get(key);
            if (latch != null) {
                // Releases any reader blocked in getPrefetchedData, and later awaits on this latch
                // return at once.
                latch.countDown();
            }
        }
    }


    /**
     * 单例Inner类
     */
    private static class Inner {
        static final PrefetchPool INSTANCE = new PrefetchPool();
    }
}
