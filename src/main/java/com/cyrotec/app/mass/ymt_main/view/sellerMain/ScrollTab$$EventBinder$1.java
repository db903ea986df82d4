package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "seller_first_position". The weak reference keeps the bus from holding the strip alive.
 */
class ScrollTab$$EventBinder$1 implements Action1<Integer> {
    final WeakReference reference;
    final ScrollTab$$EventBinder binder;

    ScrollTab$$EventBinder$1(ScrollTab$$EventBinder scrollTab$$EventBinder, WeakReference weakReference) {
        this.binder = scrollTab$$EventBinder;
        this.reference = weakReference;
    }

    @Override
    public void call(Integer obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$1", "rx");
        handleListScrollTo(obj);
    }

    public void handleListScrollTo(Integer num) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$1", "rx");
        // Events that arrive after the strip has been collected are dropped.
        ScrollTab view = (ScrollTab) this.reference.get();
        if (view != null) {
            view.onListScrollTo(num);
        }
    }
}
