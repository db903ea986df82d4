package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageImageViewItem$$EventBinder implements IEventBinder<MainPageImageViewItem> {
    public UnBinder binding(MainPageImageViewItem obj) {
        return bindTo(obj);
    }

    /**
     * Each call creates a new subscription, and it stays active until the returned UnBinder is
     * unbound. Delivery is moved to the main thread because getDynamicData touches views.
     */
    public UnBinder bindTo(MainPageImageViewItem mainPageImageViewItem) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageImageViewItem);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageImageViewItem$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
