/*
 * Subscribes a MainPageRecentReadView to bus events of type MainPageDataPageStructEntity tagged
 * "dynamic_data" and forwards each one to the view's getDynamicData on the Android main thread.
 * The view is held only through a weak reference. The returned UnBinder carries the subscription,
 * so the view can cancel it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageRecentReadView$$EventBinder implements IEventBinder<MainPageRecentReadView> {
    public UnBinder binding(Object home) {
        return createBinding((MainPageRecentReadView) home);
    }

    public UnBinder createBinding(MainPageRecentReadView home) {
        UnBinder unBinder = new UnBinder();
        // The weak reference stops the bus subscription from keeping the view in memory; once the
        // view is collected, events are dropped silently.
        final WeakReference mainPageRecentReadViewweakReference = new WeakReference(home);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainPageDataPageStructEntity>() {
            @Override
            public void call(MainPageDataPageStructEntity data) {
                MainPageRecentReadView view = (MainPageRecentReadView) mainPageRecentReadViewweakReference.get();
                if (view != null) {
                    view.getDynamicData(data);
                }
            }
        }));
        return unBinder;
    }
}
