/*
 * Subscribes a MainPageTenBillionView to HashMap events tagged "dynamic_data_change" on the shared
 * RxEvents bus and delivers each one on the Android main thread. binding returns an UnBinder that
 * holds the subscription, so the caller can cancel it later. The observer holds the view only
 * through a WeakReference, so once the view is garbage-collected, events are dropped instead of
 * being forwarded to getDynamicData.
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

public final class MainPageTenBillionView$$EventBinder implements IEventBinder<MainPageTenBillionView> {

    public UnBinder binding(MainPageTenBillionView view) {
        UnBinder binder = new UnBinder();
        // A weak reference keeps the long-lived bus subscription from holding the view in memory.
        WeakReference<MainPageTenBillionView> reference = new WeakReference<MainPageTenBillionView>(view);
        binder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicDataObserver(this, reference)));

        return binder;
    }

    static class DynamicDataObserver implements Action1<HashMap> {

        final MainPageTenBillionView$$EventBinder binder;
        final WeakReference reference;

        DynamicDataObserver(MainPageTenBillionView$$EventBinder view, WeakReference weakReference) {
            this.binder = view;
            this.reference = weakReference;
        }


        @Override
        public void call(HashMap hashMap) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$EventBinder$DynamicDataObserver", "rx");
            onDataChanged(hashMap);
        }

        public void onDataChanged(HashMap event) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$EventBinder$DynamicDataObserver", "rx");
            // The reference may have been cleared after the view was collected, hence the null
            // check below.
            MainPageTenBillionView view = (MainPageTenBillionView) reference.get();
            if (null != view) {
                view.getDynamicData(event);
            }
        }
    }
}
