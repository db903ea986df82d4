/*
 * Subscribes a view to the "refresh_browse_history" bus event and forwards each event object to
 * its refreshHistory. It returns an UnBinder that holds the subscription so the caller can cancel
 * it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class MainPageBrowseHistoryView$$EventBinder implements IEventBinder<MainPageBrowseHistoryView> {
    @Override
    public UnBinder binding(Object target) {
        // The cast is unchecked, so a target of any other type throws ClassCastException.
        return bindEvents((MainPageBrowseHistoryView) target);
    }

    public UnBinder bindEvents(final MainPageBrowseHistoryView t) {
        final UnBinder unBinder = new UnBinder();
        // Only a weak reference is captured, so the subscription does not keep the view alive.
        // Once the view is collected, events are dropped by the null check below.
        final WeakReference<MainPageBrowseHistoryView> weak = new WeakReference<MainPageBrowseHistoryView>(t);
        unBinder.add(RxEvents.getInstance().asObservable(java.lang.Object.class, "refresh_browse_history").observeOn(Schedulers.immediate()).subscribe(new Action1<java.lang.Object>() {
            @Override
            public void call(java.lang.Object object) {
            	ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBrowseHistoryView$$EventBinder$1", "rx");
                MainPageBrowseHistoryView view = weak.get();
                if (view != null) {
                    view.refreshHistory(object);
                }
            }
        }));
        return unBinder;
    }
}
