package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageMatrixRedPointView$$EventBinder implements IEventBinder<MainPageMatrixRedPointView> {
    public UnBinder binding(MainPageMatrixRedPointView obj) {
        return bindTo(obj);
    }

    /**
     * Each call opens a new main-thread subscription that lasts until the returned UnBinder is
     * unbound. It listens on the dynamic_data tag, separate from the image tiles'
     * dynamic_data_change.
     */
    public UnBinder bindTo(MainPageMatrixRedPointView mainPageMatrixRedPointView) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageMatrixRedPointView);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageMatrixRedPointView$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
