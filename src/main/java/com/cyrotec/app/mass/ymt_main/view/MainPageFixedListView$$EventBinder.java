/*
 * Subscribes a MainPageFixedListView to "dynamic_data" events carrying a
 * MainPageDataPageStructEntity on the RxEvents bus and hands each one, on the Android main thread,
 * to the view's getDynamicData. The view is held only through a WeakReference, so the subscription
 * does not keep it alive. The returned UnBinder holds the subscription, and delivery goes on until
 * that UnBinder is unbound.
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

public final class MainPageFixedListView$$EventBinder implements IEventBinder<MainPageFixedListView> {
    @Override
    public UnBinder binding(Object target) {
        return bindView((MainPageFixedListView) target);
    }

    public UnBinder bindView(MainPageFixedListView host) {
        UnBinder unBinder = new UnBinder();
        final WeakReference hostWR_ = new WeakReference(host);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<MainPageDataPageStructEntity>() {
                    @Override
                    public void call(MainPageDataPageStructEntity pageStructEntity) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageFixedListView$$EventBinder$1", "rx");
                        // This is null once the view has been garbage-collected, and the event is
                        // then dropped.
                        MainPageFixedListView view = (MainPageFixedListView) hostWR_.get();
                        if (view != null)
                            view.getDynamicData(pageStructEntity);
                    }
                }));
        return unBinder;
    }
}
