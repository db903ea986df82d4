/*
 * Delivers "dynamic_data" events carrying a MainPageDataPageStructEntity from the RxEvents bus to
 * a MainPageBannerView's getDynamicData, switching to the Android main thread first. The view is
 * reached only through a WeakReference, so once it has been collected events are dropped instead
 * of keeping it alive. The UnBinder returned by bind owns the subscription until it is unbound.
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

public final class MainPageBannerView$$EventBinder implements IEventBinder<MainPageBannerView> {
  @Override
  public UnBinder binding(Object target) {
    return bind((MainPageBannerView) target);
  }

  public UnBinder bind(final MainPageBannerView target) {
    UnBinder unBinder = new UnBinder();
    // Weak, so the long-lived bus subscription does not hold the view in memory.
    final WeakReference<MainPageBannerView> viewRef = new WeakReference(target);
    unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, "dynamic_data").observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DynamicDataObserver(this, viewRef)));
    return unBinder;
  }

  static class DynamicDataObserver implements Action1<MainPageDataPageStructEntity> {
      final MainPageBannerView$$EventBinder binder;
      final WeakReference viewRef;

      DynamicDataObserver(MainPageBannerView$$EventBinder binder, WeakReference viewRef) {
          this.binder = binder;
          this.viewRef = viewRef;
      }

      @Override
      public void call(MainPageDataPageStructEntity entity) {
          ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBannerView$$EventBinder$DynamicDataObserver", "rx");
          onDynamicData(entity);
      }

      public void onDynamicData(MainPageDataPageStructEntity entity) {
          ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBannerView$$EventBinder$DynamicDataObserver", "rx");
          // Null once the view has been garbage-collected; the event is then ignored.
          Object view = viewRef.get();
          if (view != null) {
              ((MainPageBannerView) view).getDynamicData(entity);
          }
      }
  }
}
