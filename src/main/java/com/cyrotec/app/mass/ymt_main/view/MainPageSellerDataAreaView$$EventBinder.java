/*
 * Subscribes a MainPageSellerDataAreaView to "dynamic_data" events on the RxEvents bus and hands
 * each MainPageDataPageStructEntity to the view's getDynamicData on the Android main thread. The
 * view is held only through a WeakReference, so the subscription does not keep it alive. The
 * returned UnBinder owns the subscription and stops delivery once unbound.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageSellerDataAreaView$$EventBinder implements IEventBinder<MainPageSellerDataAreaView> {
    /**
     * Generic entry point; passing anything other than a MainPageSellerDataAreaView throws
     * ClassCastException at the cast.
     */
    public UnBinder binding(Object target) {
        return bindView((MainPageSellerDataAreaView) target);
    }

    public UnBinder bindView(MainPageSellerDataAreaView target) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference<MainPageSellerDataAreaView> reference = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance()
                .asObservable(MainPageDataPageStructEntity.class, "dynamic_data")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                    public void call(MainPageDataPageStructEntity data) {
                        MainPageSellerDataAreaView view = reference.get();
                        // After the view has been garbage collected, events are dropped silently
                        // instead of being delivered.
                        if (view != null) {
                            view.getDynamicData(data);
                        }
                    }
                }));
        return unBinder;
    }
}
