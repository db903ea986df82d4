package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageVerticalAreaView$$EventBinder implements IEventBinder<MainPageVerticalAreaView>{

    @Override
    public UnBinder binding(Object obj) {
        return bind((MainPageVerticalAreaView) obj);
    }

    /**
     * Subscribes to HashMap events tagged "dynamic_data_change" and delivers them on the main
     * thread, because the handler touches views. The view is held weakly, so a subscription still
     * active does not keep it alive.
     */
    public UnBinder bind(MainPageVerticalAreaView subscriber) {
        UnBinder unBinder = new UnBinder();
        final WeakReference reference = new WeakReference<>(subscriber);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPageVerticalAreaView$$EventBinder$1(this, reference)));
        return unBinder;
    }
}
