package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageTenBillionView$$EventBinder implements IEventBinder<MainPageTenBillionView> {

    public UnBinder binding(MainPageTenBillionView view) {
        UnBinder binder = new UnBinder();
        WeakReference<MainPageTenBillionView> reference = new WeakReference<MainPageTenBillionView>(view);
        // Listens for HashMap events tagged dynamic_data_change and delivers them on the main
        // thread, so getDynamicData may touch views. The returned UnBinder owns the subscription.
        binder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPageTenBillionView$$EventBinder$1(this, reference)));

        return binder;
    }
}
