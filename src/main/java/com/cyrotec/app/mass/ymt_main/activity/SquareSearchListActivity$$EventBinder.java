/*
 * Subscribes a SquareSearchListActivity to the "notify_moments_refresh" String event on the
 * RxEvents bus and forwards each payload to its squareUpdate method. binding casts the untyped
 * target and delegates to bind. bind returns an UnBinder that holds the subscription, and the host
 * must unbind it to stop delivery.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SquareSearchListActivity$$EventBinder implements IEventBinder<SquareSearchListActivity> {

    public UnBinder binding(Object target) {
        return bind((SquareSearchListActivity) target);
    }

    public UnBinder bind(SquareSearchListActivity activity) {
        final UnBinder unBinder = new UnBinder();
        // The activity is held weakly so the bus subscription does not pin it in memory. Once the
        // activity is collected, events are dropped by the null check in dispatchUpdate.
        final WeakReference weakReference = new WeakReference<SquareSearchListActivity>(activity);
        // bind notify_moments_refresh event
        unBinder.add(RxEvents.getInstance().asObservable(String.class, "notify_moments_refresh").observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            @Override
            public void call(String name) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity$$EventBinder$1", "rx");
                dispatchUpdate(name);
            }

            public void dispatchUpdate(String name) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SquareSearchListActivity$$EventBinder$1", "rx");
                // get() may return null at any time after the activity is gone, so the host is
                // read once per event and then checked.
                SquareSearchListActivity host = (SquareSearchListActivity) weakReference.get();
                if (host != null) {
                    host.squareUpdate(name);
                }
            }
        }));
        return unBinder;
    }

}
