/*
 * Subscribes a MainPageImageViewItem to HashMap events posted on the RxEvents bus under the
 * "dynamic_data_change" tag. Each event is handed, on the Android main thread, to the view's
 * getDynamicData. bindTo builds the subscription and wraps it in an UnBinder, which the caller
 * keeps and later unbinds to stop delivery. binding simply delegates to bindTo. The observer
 * reaches the view only through a WeakReference, so the subscription alone does not keep a
 * discarded view reachable.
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

public final class MainPageImageViewItem$$EventBinder implements IEventBinder<MainPageImageViewItem> {
    public UnBinder binding(MainPageImageViewItem obj) {
        return bindTo(obj);
    }

    public UnBinder bindTo(MainPageImageViewItem mainPageImageViewItem) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageImageViewItem);
        // observeOn moves delivery to the main thread because the handler updates the view and
        // starts image loads.
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataChangeObserver(this, weakReference)));
        return unBinder;
    }

    static class DynamicDataChangeObserver implements Action1<HashMap> {
        final MainPageImageViewItem$$EventBinder binder;
        final WeakReference viewRef;

        DynamicDataChangeObserver(MainPageImageViewItem$$EventBinder mainPageImageViewItem$$EventBinder, WeakReference weakReference) {
            this.binder = mainPageImageViewItem$$EventBinder;
            this.viewRef = weakReference;
        }

        public void call(HashMap obj) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem$$EventBinder$DynamicDataChangeObserver", "rx");
            onDataChanged(obj);
        }

        public void onDataChanged(HashMap hashMap) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem$$EventBinder$DynamicDataChangeObserver", "rx");
            // The view may have been collected while the subscription was still live. In that case
            // the event is dropped, and the subscription stays until the UnBinder is unbound.
            MainPageImageViewItem view = (MainPageImageViewItem) this.viewRef.get();
            if (view != null) {
                view.getDynamicData(hashMap);
            }
        }
    }
}
