/*
 * Connects a MainPageCategoryAreaView to the RxEvents bus. bindEvents subscribes to HashMap events
 * on the "dynamic_data_change" channel, switches delivery to the Android main thread, and passes
 * each payload to the view's getDynamicData. The view is reached only through a WeakReference, so
 * the subscription does not keep the view alive. The returned UnBinder owns the subscription.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageCategoryAreaView$$EventBinder implements IEventBinder<MainPageCategoryAreaView> {
    /**
     * Delegates to bindEvents, so every call creates a new subscription and a new UnBinder.
     */
    public UnBinder binding(MainPageCategoryAreaView host) {
        return bindEvents(host);
    }

    public UnBinder bindEvents(final MainPageCategoryAreaView target) {
        UnBinder unBinder = new UnBinder();
        final WeakReference viewRef = new WeakReference(target);
        // Delivery is moved to the main thread because getDynamicData rebuilds child views, which
        // Android only allows on the UI thread.
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, "dynamic_data_change").observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataChangeObserver(this, viewRef)));
        return unBinder;
    }

    static class DynamicDataChangeObserver implements Action1 {
        final MainPageCategoryAreaView$$EventBinder binder;
        final WeakReference viewRef;

        DynamicDataChangeObserver(MainPageCategoryAreaView$$EventBinder binder, WeakReference viewRef) {
            this.binder = binder;
            this.viewRef = viewRef;
        }

        public void dispatchDynamicData(HashMap dynamicData) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$EventBinder$DynamicDataChangeObserver", "rx");
            MainPageCategoryAreaView view = (MainPageCategoryAreaView) viewRef.get();
            // If the view has already been collected, the event is silently dropped.
            if (view != null) {
                view.getDynamicData(dynamicData);
            }
        }

        public void call(Object dynamicData) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$EventBinder$DynamicDataChangeObserver", "rx");
            dispatchDynamicData((HashMap) dynamicData);
        }
    }
}
