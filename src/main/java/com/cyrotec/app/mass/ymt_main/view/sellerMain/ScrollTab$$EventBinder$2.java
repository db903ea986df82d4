package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "seller_update_tab". The value is a tab index used as is, with no startIndex shift.
 */
class ScrollTab$$EventBinder$2 implements Action1<Integer> {
    final WeakReference reference;
    final ScrollTab$$EventBinder binder;

    ScrollTab$$EventBinder$2(ScrollTab$$EventBinder scrollTab$$EventBinder, WeakReference weakReference) {
        this.binder = scrollTab$$EventBinder;
        this.reference = weakReference;
    }

    @Override
    public void call(Integer obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$2", "rx");
        handleUpdateTab(obj);
    }

    /**
     * Delivered on the posting thread, so posts must come from the main thread because updateTab
     * changes views.
     */
    public void handleUpdateTab(Integer num) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$2", "rx");
        ScrollTab view = (ScrollTab) this.reference.get();
        if (view != null) {
            view.updateTab(num);
        }
    }
}
