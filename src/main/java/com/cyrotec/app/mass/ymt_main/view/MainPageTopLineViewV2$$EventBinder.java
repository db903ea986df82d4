package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Subscribes the view to "event_topline_refresh", the same value as EVENT_TOPLINE_REFRESH.
 * Delivery happens on the main thread.
 */
public final class MainPageTopLineViewV2$$EventBinder implements IEventBinder<MainPageTopLineViewV2> {
    public UnBinder binding(Object obj) {
        return bind((MainPageTopLineViewV2) obj);
    }

    public UnBinder bind(MainPageTopLineViewV2 mainPageTopLineViewV2) {
        UnBinder unbinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageTopLineViewV2);
        RxEvents instance = RxEvents.getInstance();
        String[] strArr = new String[1];
        strArr[0] = "event_topline_refresh";
        unbinder.add(instance.asObservable(String.class, strArr).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageTopLineViewV2$$EventBinder$1(this, weakReference)));
        // The caller owns this UnBinder, and unbinding it stops delivery.
        return unbinder;
    }
}
