/*
 * Subscribes a MainPageSuggeestSkuView to "dynamic_data" events that carry a
 * MainPageDataPageStructEntity, handing each one to the view's getDynamicData on the Android main
 * thread. The view is held only through a WeakReference, so the subscription does not keep it
 * alive. The returned UnBinder owns the subscription, and unbinding it stops delivery.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageSuggeestSkuView$$EventBinder implements IEventBinder<MainPageSuggeestSkuView> {

    public UnBinder binding(final MainPageSuggeestSkuView self) {
        final UnBinder binder = new UnBinder();

        final WeakReference<MainPageSuggeestSkuView> reference = new WeakReference<>(self);

        // observeOn moves delivery to the main thread because getDynamicData ends up updating
        // views.
        binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainPageDataPageStructEntity>() {
            @Override
            public void call(MainPageDataPageStructEntity it) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageSuggeestSkuView$$EventBinder$1", "rx");
                onDataEvent(it);
            }

            public void onDataEvent(MainPageDataPageStructEntity dynamicData) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageSuggeestSkuView$$EventBinder$1", "rx");
                // The reference is null once the view has been garbage-collected, and the event is
                // then dropped.
                MainPageSuggeestSkuView view = reference.get();
                if (view != null) {
                    view.getDynamicData(dynamicData);
                }
            }
        }));
        return binder;
    }

}
