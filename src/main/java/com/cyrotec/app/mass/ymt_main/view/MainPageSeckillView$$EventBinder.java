/*
 * Subscribes a MainPageSeckillView to bus events of type MainPageDataPageStructEntity tagged
 * "dynamic_data", and delivers each one on the Android main thread to the view's getDynamicData.
 * The view is held only through a weak reference, so once it is collected the callback does
 * nothing. The returned UnBinder holds the subscription so the caller can cancel it.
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

public final class MainPageSeckillView$$EventBinder
implements IEventBinder<MainPageSeckillView> {

    public UnBinder binding(MainPageSeckillView mainPageSeckillView) {
        UnBinder unBinder = new UnBinder();
        final WeakReference weakReference = new WeakReference<>(mainPageSeckillView);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainPageDataPageStructEntity>(){

            public void call(MainPageDataPageStructEntity mainPageDataPageStructEntity) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageSeckillView$$EventBinder$1", "rx");
                // Null once the view has been garbage collected, and the event is then dropped.
                MainPageSeckillView view = (MainPageSeckillView) weakReference.get();
                if (view != null) {
                    view.getDynamicData(mainPageDataPageStructEntity);
                }
            }
        }));
        return unBinder;
    }

}
