/*
 * Subscribes a BusinessCircleListActivity to two event-bus topics and hands each event to one of
 * its methods: a String on "notify_moments_refresh" goes to squareUpdate, and a Map on
 * "notify_weex_video_update" goes to videoUpdate. Both subscriptions observe on the immediate
 * scheduler, so a handler runs on whichever thread posts the event. The returned UnBinder holds
 * both subscriptions so that the caller can release them together.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class BusinessCircleListActivity$$EventBinder implements IEventBinder<com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity> {

  /**
   * Untyped entry point that casts the target to the activity and delegates to bind; any other
   * object type throws ClassCastException.
   */
  public UnBinder binding(Object target) {
    return bind((com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity)target);
  }

  public UnBinder bind(final com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity owner) {
    final UnBinder binder = new UnBinder();
    // A weak reference lets the activity be collected while still subscribed; once it is gone,
    // each handler finds null and drops the event.
    final WeakReference<com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity> reference = new WeakReference(owner);
    binder.add(RxEvents.getInstance().asObservable(String .class, new String[]{"notify_moments_refresh"}).observeOn(Schedulers.immediate()).subscribe(new Action1<String  >(){
      public void call(String  t) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity$$EventBinder$1", "rx");
        com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity activity = reference.get();
        if (activity != null) {
          activity.squareUpdate(t);
        }
      }
    }));
    binder.add(RxEvents.getInstance().asObservable(Map .class, new String[]{"notify_weex_video_update"}).observeOn(Schedulers.immediate()).subscribe(new Action1<Map  >(){
      public void call(Map  t) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/BusinessCircleListActivity$$EventBinder$2", "rx");
        com.cyrotec.app.mass.ymt_main.activity.BusinessCircleListActivity activity = reference.get();
        if (activity != null) {
          activity.videoUpdate(t);
        }
      }
    }));
    return binder;
  }
}
