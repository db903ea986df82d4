/*
 * Subscribes a MainPageTopLineView to two event-bus channels and returns one UnBinder that holds
 * both subscriptions. Each subscription delivers on the Android main thread. Each reaches the view
 * only through one shared WeakReference, so events that arrive after the view is collected are
 * dropped. Boolean events on EVENT_SHOW_TOP go to showTopStyle, and String events on
 * EVENT_TOPLINE_REFRESH are passed unchanged to refresh.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageTopLineView$$EventBinder implements IEventBinder<MainPageTopLineView> {
    public UnBinder binding(MainPageTopLineView mainPageTopLineView) {
        return bindEvents(mainPageTopLineView);
    }

    public UnBinder bindEvents(MainPageTopLineView mainPageTopLineView) {
        UnBinder unBinder = new UnBinder();
        // A weak reference keeps the long-lived bus subscriptions from holding the view in memory;
        // both listeners below copy this same reference.
        final WeakReference weakReference = new WeakReference(mainPageTopLineView);
        RxEvents rxEvents = RxEvents.getInstance();
        unBinder.add(rxEvents.asObservable(Boolean.class, new String[]{MainPageTopLineView.EVENT_SHOW_TOP}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            final WeakReference viewRef = weakReference;

            @Override
            public void call(Boolean bool) {
                // call and onTopStyleEvent each report to ThreadMonitor, so one event produces two
                // reports.
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$$EventBinder$1", "rx");
                onTopStyleEvent(bool);
            }

            public void onTopStyleEvent(Boolean bool) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$$EventBinder$1", "rx");
                // get() returns null once the view has been garbage-collected, and the event is
                // then ignored rather than failing.
                MainPageTopLineView view = (MainPageTopLineView) this.viewRef.get();
                if (view != null) {
                    view.showTopStyle(bool);
                }
            }
        }));
        RxEvents rxEvents2 = RxEvents.getInstance();
        unBinder.add(rxEvents2.asObservable(String.class, new String[]{MainPageTopLineView.EVENT_TOPLINE_REFRESH}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            final WeakReference viewRef = weakReference;

            @Override
            public void call(String payload) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$$EventBinder$2", "rx");
                onRefreshEvent(payload);
            }

            public void onRefreshEvent(String payload) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineView$$EventBinder$2", "rx");
                MainPageTopLineView view = (MainPageTopLineView) this.viewRef.get();
                if (view != null) {
                    view.refresh(payload);
                }
            }
        }));
        // The caller must keep this UnBinder and unbind it to end both subscriptions; until then
        // they stay registered on the bus.
        return unBinder;
    }
}
