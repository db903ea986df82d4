/*
 * Subscribes a MainPageVerticalAreaView to HashMap events posted under the dynamic_data_change
 * key, delivers them on the Android main thread and hands each map to the view's getDynamicData.
 * The view is held only through a weak reference, so the subscription does not keep it alive. The
 * returned UnBinder is what ends the subscription.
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

public final class MainPageVerticalAreaView$$EventBinder implements IEventBinder<MainPageVerticalAreaView>{

    @Override
    public UnBinder binding(Object target) {
        // The cast throws ClassCastException if target is any other type.
        return bind((MainPageVerticalAreaView) target);
    }

    public UnBinder bind(MainPageVerticalAreaView subscriber) {
        UnBinder unBinder = new UnBinder();
        // Shared with the observer so that an event arriving after the view has been
        // garbage-collected is dropped instead of delivered.
        final WeakReference reference = new WeakReference<>(subscriber);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicDataObserver(this, reference)));
        return unBinder;
    }

    static class DynamicDataObserver implements Action1<HashMap> {

        final MainPageVerticalAreaView$$EventBinder binder;
        final WeakReference reference;

        DynamicDataObserver(
                final MainPageVerticalAreaView$$EventBinder binder
                ,final WeakReference reference) {
            this.binder = binder;
            this.reference = reference;
        }

        @Override
        public void call(HashMap value) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$$EventBinder$DynamicDataObserver", "rx");
            onDynamicData(value);
        }

        public void onDynamicData(HashMap value) {
    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$$EventBinder$DynamicDataObserver", "rx");
            // Null once the view has been collected; the map is then ignored.
            MainPageVerticalAreaView view = (MainPageVerticalAreaView) reference.get();
            if (view != null) {
                view.getDynamicData(value);
            }
        }
    }
}
