package com.cyrotec.app.mass.ymt_main.fragment;

/**
 * Hands the scan result to refreshData on the list view's thread.
 */
class CrashListFragment$2$1 implements Runnable {
    final CrashListFragment$2 owner;

    CrashListFragment$2$1(CrashListFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.refreshData(this.owner.refreshing, this.owner.result);
    }
}
