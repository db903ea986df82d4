package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPageAverageAreaView$$EventBinder implements IEventBinder<MainPageAverageAreaView> {
  public UnBinder binding(MainPageAverageAreaView view) {
    return bindView(view);
  }

  /**
   * Subscribes the view to MainPageDataPageStructEntity events tagged "dynamic_data". They are
   * observed on the main thread because the handler rebuilds views. The returned UnBinder ends the
   * subscription.
   */
  public UnBinder bindView(MainPageAverageAreaView view) {
    UnBinder unBinder = new UnBinder();
    WeakReference weakReference = new WeakReference(view);
    unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[] { "dynamic_data" }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainPageAverageAreaView$$EventBinder$1(this, weakReference)));
    return unBinder;
  }
}
