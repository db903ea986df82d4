/*
 * Connects a FollowNewsTipsView to the event bus. bindView subscribes to String events tagged
 * refreshMessage and passes each payload to doAddUserFromPhoneBook. It returns an UnBinder that
 * the view keeps so it can cancel the subscription.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订阅 refreshMessage 事件并转发给 FollowNewsTipsView
 */
public final class FollowNewsTipsView$$EventBinder implements IEventBinder<FollowNewsTipsView> {
  /**
   * Casts the untyped target, so anything other than a FollowNewsTipsView throws
   * ClassCastException.
   */
  @Override public UnBinder binding(Object target) {
    return bindView((FollowNewsTipsView) target);
  }

  @Override public UnBinder bindView(final FollowNewsTipsView target) {
    UnBinder unBinder = new UnBinder();
    // The subscription holds the view only weakly, so the bus does not keep a discarded view
    // alive; events that arrive after the view is collected are ignored.
    final WeakReference<FollowNewsTipsView> reference = new WeakReference<>(target);
    // Schedulers.immediate() runs the handler on whichever thread posts the event, with no thread
    // switch.
    unBinder.add(RxEvents.getInstance().asObservable(String.class,"refreshMessage").observeOn(Schedulers.immediate())
        .subscribe(new Action1<String>() {
          @Override public void call(String phoneNums) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowNewsTipsView$$EventBinder$1", "rx");
            refreshUser(phoneNums);
          }
          private void refreshUser(String phoneNums) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowNewsTipsView$$EventBinder$1", "rx");
            FollowNewsTipsView view = reference.get();
            if (view != null) {
              view.doAddUserFromPhoneBook(phoneNums);
            }
          }
        }));
    return unBinder;
  }
}
