/*
 * Connects a MainPageDiamondAreaView to page-struct events tagged "dynamic_data" and hands each
 * event to the view's getDynamicData on the main thread. bind creates the subscription and
 * DynamicDataObserver forwards each event. The returned UnBinder holds the subscription so the
 * caller can release it when the view goes away.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageDiamondAreaView$$EventBinder implements IEventBinder<MainPageDiamondAreaView> {
    public UnBinder bind(MainPageDiamondAreaView target) {
        UnBinder unBinder = new UnBinder();
        // The weak reference stops the subscription from keeping the view in memory; once the view
        // is collected, later events are dropped.
        WeakReference reference = new WeakReference(target);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataObserver(this, reference)));
        return unBinder;
    }

    /**
     * Untyped entry point that casts to the view type; any other object causes a
     * ClassCastException.
     */
    public UnBinder binding(Object paramObject) {
        return bind((MainPageDiamondAreaView) paramObject);
    }

    static class DynamicDataObserver implements rx.functions.Action1<com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity> {
        final  MainPageDiamondAreaView$$EventBinder binder;
        final  WeakReference reference;

        public void call(MainPageDataPageStructEntity paramArg) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$$EventBinder$DynamicDataObserver", "rx");
            dispatchDynamicData(paramArg);
        }

        public void dispatchDynamicData(MainPageDataPageStructEntity pageStructEntity) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$$EventBinder$DynamicDataObserver", "rx");

            // Null here means the view has been collected, so the event is ignored.
            MainPageDiamondAreaView view = (MainPageDiamondAreaView) reference.get();
            if (view != null)
                view.getDynamicData(pageStructEntity);
        }

        DynamicDataObserver(MainPageDiamondAreaView$$EventBinder property, WeakReference weakReference) {
            binder = property;
            reference = weakReference;
        }
    }
}
