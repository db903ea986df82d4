/*
 * Subscribes a VSDiamondAreaView to the "vs_dynamic_data_change" event bus channel and passes each
 * HashMap payload to the view's getDynamicData on the Android main thread. The returned UnBinder
 * holds the subscription, so the caller can end it.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class VSDiamondAreaView$$EventBinder implements IEventBinder<VSDiamondAreaView> {
  public UnBinder binding(final VSDiamondAreaView target) {
    final UnBinder unBinder = new UnBinder();
    // The view is held weakly, so the subscription does not keep it alive. Once the view is
    // collected, events are dropped.
    final WeakReference<VSDiamondAreaView> targetRef = new WeakReference<>(target);

    // observeOn moves delivery to the main thread because getDynamicData rebuilds child views.
    unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, "vs_dynamic_data_change")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<HashMap>() {
          @Override
          public void call(HashMap event) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView$$EventBinder$1", "rx");
            handleEvent(event);
          }

          @SuppressWarnings("unchecked")
          void handleEvent(HashMap event) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSDiamondAreaView$$EventBinder$1", "rx");
            VSDiamondAreaView view = targetRef.get();
            if (null != view) {
              view.getDynamicData(event);
            }
          }
        }));

    return unBinder;
  }
}
