/*
 * Subscribes a MainPageAViewItem to "dynamic_data_change" events that carry a HashMap. It moves
 * delivery to the Android main thread and passes each payload to the item's getDynamicData. The
 * view is held only through a WeakReference, so the subscription does not keep it alive. The
 * returned UnBinder owns the subscription, and unbinding it stops delivery.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageAViewItem$$EventBinder implements IEventBinder<MainPageAViewItem> {
  /**
   * The cast throws ClassCastException for any object that is not a MainPageAViewItem.
   */
  public UnBinder binding(Object object) {
    return this.createBinder((MainPageAViewItem)object);
  }

  public UnBinder createBinder(final MainPageAViewItem target) {
    UnBinder unBinder = new UnBinder();
    final WeakReference<MainPageAViewItem> reference = new WeakReference<MainPageAViewItem>(target);
    unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"dynamic_data_change"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap>() {
      @Override
      public void call(HashMap object) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$EventBinder$1","rx");
        this.handleDynamicData(object);
      }

      public void handleDynamicData(HashMap hashMap) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAViewItem$$EventBinder$1","rx");
        // Once the view has been garbage collected, reference.get() returns null and the event is
        // dropped without error.
        MainPageAViewItem view = reference.get();
        if (view != null) {
          view.getDynamicData(hashMap);
        }
      }
    }));
    return unBinder;
  }
}
