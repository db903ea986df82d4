package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageThumBannerView$$EventBinder implements IEventBinder<MainPageThumBannerView> {

    public UnBinder binding(MainPageThumBannerView view) {
        UnBinder binder = new UnBinder();
        WeakReference<MainPageThumBannerView> reference = new WeakReference<MainPageThumBannerView>(view);
        // Listens for MainPageDataPageStructEntity events tagged dynamic_data and handles them on
        // the main thread, since getDynamicData rebinds views. Unbinding the returned UnBinder
        // ends the subscription.
        binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPageThumBannerView$$EventBinder$1(this, reference)));

        return binder;
    }
}
