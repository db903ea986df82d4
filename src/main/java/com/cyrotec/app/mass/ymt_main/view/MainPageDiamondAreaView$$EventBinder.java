package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Subscribes a diamond area view to the event bus. The returned UnBinder holds the subscription
 * that must be released.
 */
public final class MainPageDiamondAreaView$$EventBinder implements IEventBinder<MainPageDiamondAreaView> {
    public UnBinder bind(MainPageDiamondAreaView target) {
        UnBinder unBinder = new UnBinder();
        WeakReference reference = new WeakReference(target);
        // Events are delivered on the main thread, so getDynamicData can update views directly.
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageDiamondAreaView$$EventBinder$1(this, reference)));
        return unBinder;
    }

    public UnBinder binding(Object paramObject) {
        return bind((MainPageDiamondAreaView) paramObject);
    }
}
