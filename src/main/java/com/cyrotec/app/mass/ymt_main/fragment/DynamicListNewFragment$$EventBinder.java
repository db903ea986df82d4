/*
 * Subscribes the given fragment to two string events on the shared RxEvents bus. An add event is
 * forwarded to onFollowAdded and a remove event to onFollowRemoved. Both subscriptions go into one
 * UnBinder, which is returned so the owner can drop them together. The fragment is reached only
 * through a weak reference, so these subscriptions don't keep it reachable, and events that arrive
 * after it has been collected are ignored.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class DynamicListNewFragment$$EventBinder implements IEventBinder<DynamicListNewFragment> {
    public DynamicListNewFragment$$EventBinder() {
    }

    /**
     * Entry point for the generic binding call; the cast means a target of any other type throws
     * ClassCastException.
     */
    public UnBinder binding(Object target) {
        return this.bindEvents((DynamicListNewFragment)target);
    }

    public UnBinder bindEvents(DynamicListNewFragment target) {
        UnBinder unBinder = new UnBinder();
        WeakReference<DynamicListNewFragment> targetRef = new WeakReference(target);
        // Schedulers.immediate runs each handler on whatever thread posted the event, with no hop
        // to another thread.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"add_recommend_user"}).observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            public void call(String r) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$$EventBinder$1", "rx");

                this.onAdd(r);
            }

            private void onAdd(String r) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$$EventBinder$1", "rx");

                if (targetRef.get() != null) {
                    targetRef.get().onFollowAdded(r);
                }
            }
        }));
        unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"remove_recommend_user"}).observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            public void call(String r) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$$EventBinder$2", "rx");

                this.onRemove(r);
            }

            private void onRemove(String r) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/DynamicListNewFragment$$EventBinder$2", "rx");

                if (targetRef.get() != null) {
                    targetRef.get().onFollowRemoved(r);
                }
            }
        }));
        return unBinder;
    }
}
