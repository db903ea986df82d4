/*
 * Subscribes a MainPageAverageAreaView to MainPageDataPageStructEntity events tagged
 * "dynamic_data" on the shared RxEvents bus. It passes each event to the view's getDynamicData on
 * the Android main thread. The returned UnBinder holds the subscription so the caller can cancel
 * it, and the observer reaches the view only through a weak reference.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageAverageAreaView$$EventBinder implements IEventBinder<MainPageAverageAreaView> {
  /**
   * Delegates to bindView, so each call adds a new subscription and returns a new UnBinder.
   */
  public UnBinder binding(MainPageAverageAreaView view) {
    return bindView(view);
  }

  public UnBinder bindView(MainPageAverageAreaView view) {
    UnBinder unBinder = new UnBinder();
    // Held weakly so the bus subscription does not keep a discarded view in memory.
    WeakReference weakReference = new WeakReference(view);
    // Delivery moves to the main thread because getDynamicData rebuilds child views.
    unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[] { "dynamic_data" }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataObserver(this, weakReference)));
    return unBinder;
  }

  static class DynamicDataObserver implements Action1<MainPageDataPageStructEntity> {
    final MainPageAverageAreaView$$EventBinder binder;

    final WeakReference reference;

    DynamicDataObserver(MainPageAverageAreaView$$EventBinder binder, WeakReference reference) {
      this.binder = binder;
      this.reference = reference;
    }

    public void call(MainPageDataPageStructEntity object) {
      ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaView$$EventBinder$DynamicDataObserver", "rx");
      onDynamicData(object);
    }

    public void onDynamicData(MainPageDataPageStructEntity entity) {
      ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaView$$EventBinder$DynamicDataObserver", "rx");
      // This is null once the view has been collected, and the event is then dropped silently.
      Object view = this.reference.get();
      if (view != null)
        ((MainPageAverageAreaView)view).getDynamicData(entity);
    }
  }
}
