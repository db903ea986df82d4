package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageCategoryAreaView$$EventBinder implements IEventBinder<MainPageCategoryAreaView> {
    public UnBinder binding(MainPageCategoryAreaView host) {
        return bindEvents(host);
    }

    /**
     * Subscribes to HashMap events tagged "dynamic_data_change" and delivers them on the main
     * thread, because getDynamicData changes views. Unbinding the returned UnBinder ends the
     * subscription.
     */
    public UnBinder bindEvents(final MainPageCategoryAreaView target) {
        UnBinder unBinder = new UnBinder();
        final WeakReference viewRef = new WeakReference(target);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, "dynamic_data_change").observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageCategoryAreaView$$EventBinder$1(this, viewRef)));
        return unBinder;
    }
}
