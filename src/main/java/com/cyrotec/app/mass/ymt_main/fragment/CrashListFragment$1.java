package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.ymt_main.view.CommonRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Pull-to-refresh and load-more listener for the crash list. Both load without the progress
 * dialog, and refreshData ends the list's refreshing state.
 */
class CrashListFragment$1 implements CommonRecyclerView.onRefreshListener {
    private static JoinPoint.StaticPart onRefreshingSJP = null;
    private static JoinPoint.StaticPart onLoadMoreSJP = null;

    final CrashListFragment outer;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CrashListFragment.java", CrashListFragment$1.class);
        onRefreshingSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment$1", "", "", "", "void"), 65);
        onLoadMoreSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment$1", "", "", "", "void"), 70);
    }

    CrashListFragment$1(CrashListFragment outer) {
        this.outer = outer;
    }

    /**
     * A pull refresh rereads the whole directory and replaces every row.
     */
    static final void runOnRefreshing(CrashListFragment$1 _this, JoinPoint joinPoint) {
        _this.outer.loadData(true, false);
    }

    @Override
    public void onRefresh() {
        JoinPoint point = Factory.makeJP(onRefreshingSJP, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = { this, point};
        // The order listener, join point must match what CrashListFragment$1$AjcClosure1 reads.
        handler.aroundExecution(new CrashListFragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Load-more rereads with refreshing false, so refreshData rebinds the existing rows without
     * replacing them.
     */
    static final void runOnLoadMore(CrashListFragment$1 _this, JoinPoint joinPoint) {
        _this.outer.loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        JoinPoint point = Factory.makeJP(onLoadMoreSJP, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = { this, point};
        handler.aroundExecution(new CrashListFragment$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }
}
