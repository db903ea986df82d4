/*
 * Subscribes a SquareHeadMomentsFragment to the "notify_moments_refresh" string event on the
 * RxEvents bus and forwards each event to the fragment's onMomentsRefresh. binding casts the
 * generic target and hands it to bindFragment. bindFragment returns an UnBinder that holds the
 * subscription, so the caller can cancel it. The fragment is held only through a WeakReference, so
 * events that arrive after it has been collected are dropped.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SquareHeadMomentsFragment$$EventBinder implements IEventBinder<SquareHeadMomentsFragment> {

    @Override
    public UnBinder binding(Object fragment) {
        return bindFragment((SquareHeadMomentsFragment) fragment);
    }

    public UnBinder bindFragment(final SquareHeadMomentsFragment fragment) {
        UnBinder genUnBinder = new UnBinder();
        final WeakReference<SquareHeadMomentsFragment> fragmentRef = new WeakReference<>(fragment);
        // Schedulers.immediate() runs the handler on the thread that posts the event, not on the
        // main thread.
        genUnBinder.add(RxEvents.getInstance().asObservable(String.class, "notify_moments_refresh").observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            final WeakReference<SquareHeadMomentsFragment> reference = fragmentRef;

            @Override
            public void call(String test) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SquareHeadMomentsFragment$$EventBinder$1", "rx");
                onNotifyRefresh(test);
            }

            public void onNotifyRefresh(String test) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SquareHeadMomentsFragment$$EventBinder$1", "rx");
                SquareHeadMomentsFragment boundFragment = reference.get();
                if (boundFragment != null) {
                    boundFragment.onMomentsRefresh(test);
                }
            }
        }));
        return genUnBinder;
    }
}
