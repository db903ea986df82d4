/*
 * Connects the moments fragment to the "notify_moments_refresh" bus event. bind subscribes on
 * RxEvents and returns an UnBinder that the caller must unbind later. Each String posted to that
 * event goes to scrollAfterHotWordChange, but only while the fragment can still be reached.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * binding only forwards to bind, so both entry points create the same single subscription.
 */
public final class SellerCommunityMomentsFragment$$EventBinder implements IEventBinder<SellerCommunityMomentsFragment> {
    public UnBinder binding(SellerCommunityMomentsFragment host) {
        return bind(host);
    }

    public UnBinder bind(final SellerCommunityMomentsFragment host) {
        UnBinder unBinder = new UnBinder();
        // The fragment is held weakly, so the subscription does not keep it reachable; once it has
        // been collected, events are dropped.
        final WeakReference<SellerCommunityMomentsFragment> reference = new WeakReference<>(host);
        // Schedulers.immediate() runs the handler on whatever thread posts the event, so the
        // fragment's list calls happen on the posting thread.
        unBinder.add(RxEvents.getInstance().
                asObservable(String.class, "notify_moments_refresh")
                .observeOn(Schedulers.immediate())
                .subscribe(
                        new Action1<String>() {
                            public void call(String value) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment$$EventBinder$1", "rx");
                                handleRefresh(value);
                            }

                            public void handleRefresh(String value) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/SellerCommunityMomentsFragment$$EventBinder$1", "rx");
                                // A null from the reference means the fragment is gone, and the
                                // event is ignored.
                                SellerCommunityMomentsFragment boundFragment = reference.get();
                                if (boundFragment != null) {
                                    boundFragment.scrollAfterHotWordChange(value);
                                }
                            }
                        }));
        return unBinder;
    }
}
