/*
 * Subscribes a SquareHotMomentsFragment to the "notify_moments_refresh" String event on the
 * RxEvents bus and returns an UnBinder that holds the subscription, so the caller can cancel it
 * later. The fragment is reached only through a WeakReference, so the subscription does not keep
 * it alive. Events that arrive after the fragment has been collected are dropped.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final  class SquareHotMomentsFragment$$EventBinder implements IEventBinder<SquareHotMomentsFragment> {
    /**
     * The cast throws ClassCastException if the bus passes any object other than a
     * SquareHotMomentsFragment.
     */
    public UnBinder binding(Object object) {
        return a((SquareHotMomentsFragment) object);
    }

    public UnBinder a(SquareHotMomentsFragment object) {
        com.cyrotec.app.rxbus.UnBinder unBinder = new com.cyrotec.app.rxbus.UnBinder();
        WeakReference<SquareHotMomentsFragment> reference = new WeakReference<>(object);
        // Schedulers.immediate() runs the handler on whatever thread posts the event, with no
        // thread switch.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, "notify_moments_refresh").observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            public void call(String obj) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment$$EventBinder$1", "rx");
                onNotify(obj);
            }

            public void onNotify(String string) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SquareHotMomentsFragment$$EventBinder$1", "rx");
                SquareHotMomentsFragment boundFragment = reference.get();
                if (boundFragment != null) {
                    boundFragment.onNotifyRefresh(string);
                }
            }
        }));
        return unBinder;
    }
}
