package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "dynamic_data" events for one view. The view is held weakly, so the subscription does
 * not keep it alive.
 */
class MainPageAverageAreaView$$EventBinder$1 implements Action1<MainPageDataPageStructEntity> {
  final MainPageAverageAreaView$$EventBinder binder;

  final WeakReference reference;

  MainPageAverageAreaView$$EventBinder$1(MainPageAverageAreaView$$EventBinder binder, WeakReference reference) {
    this.binder = binder;
    this.reference = reference;
  }

  public void call(MainPageDataPageStructEntity object) {
    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaView$$EventBinder$1", "rx");
    onDynamicData(object);
  }

  public void onDynamicData(MainPageDataPageStructEntity entity) {
    ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAverageAreaView$$EventBinder$1", "rx");
    // If the view has already been collected, the event is dropped.
    Object view = this.reference.get();
    if (view != null)
      ((MainPageAverageAreaView)view).getDynamicData(entity);
  }
}
