package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Used through RxEvents.binding(this) to subscribe the banner to "dynamic_data" entity events.
 */
public final class MainPageBannerView$$EventBinder implements IEventBinder<MainPageBannerView> {
  @Override
  public UnBinder binding(Object target) {
    return bind((MainPageBannerView) target);
  }

  public UnBinder bind(final MainPageBannerView target) {
    UnBinder unBinder = new UnBinder();
    final WeakReference<MainPageBannerView> viewRef = new WeakReference(target);
    // Delivered on the main thread because getDynamicData touches views. The returned UnBinder
    // cancels this subscription.
    unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, "dynamic_data").observeOn(AndroidSchedulers.mainThread())
      .subscribe(new MainPageBannerView$$EventBinder$1(this, viewRef)));
    return unBinder;
  }
}
