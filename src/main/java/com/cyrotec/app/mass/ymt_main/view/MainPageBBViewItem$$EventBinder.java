/*
 * Subscribes a MainPageBBViewItem to the "dynamic_data_change" event on the RxEvents bus,
 * delivering each HashMap payload on the Android main thread to the item's getDynamicData. The
 * returned UnBinder owns the subscription, and the item is reached only through a weak reference.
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

public final class MainPageBBViewItem$$EventBinder implements IEventBinder<com.cyrotec.app.mass.ymt_main.view.MainPageBBViewItem> {

    public UnBinder binding(Object target) {
        return this.bindItem((MainPageBBViewItem) target);
    }

    public UnBinder bindItem(MainPageBBViewItem target) {
        final UnBinder binder = new UnBinder();
        // The weak reference lets the item be collected even while the subscription is still live.
        final WeakReference<MainPageBBViewItem> weak = new WeakReference<MainPageBBViewItem>(target);
        // Delivery is switched to the main thread because getDynamicData rebinds views and starts
        // image loads.
        binder.add(RxEvents.getInstance().asObservable(HashMap.class,
                "dynamic_data_change"
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap>() {

            public void call(HashMap args) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$$EventBinder$1", "rx");
                onDataChanged(args);
            }

            public void onDataChanged(HashMap map) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBBViewItem$$EventBinder$1", "rx");
                MainPageBBViewItem view = weak.get();
                // Once the item has been collected, events are dropped silently.
                if (view != null) {
                    view.getDynamicData(map);
                }
            }
        }));
        return binder;
    }

}
