/*
 * Subscribes a MainPageTopLineViewV2 to String events tagged "event_topline_refresh" on the
 * RxEvents bus and passes each payload to the view's refresh method. bind creates one subscription
 * and returns an UnBinder that holds it, so unbinding stops delivery. The observer holds the view
 * only through a WeakReference, so the subscription does not keep the view alive.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageTopLineViewV2$$EventBinder implements IEventBinder<MainPageTopLineViewV2> {
    /**
     * Untyped entry point: it casts the target, so any object that is not a MainPageTopLineViewV2
     * throws ClassCastException.
     */
    public UnBinder binding(Object target) {
        return bind((MainPageTopLineViewV2) target);
    }

    public UnBinder bind(MainPageTopLineViewV2 mainPageTopLineViewV2) {
        UnBinder unbinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageTopLineViewV2);
        RxEvents instance = RxEvents.getInstance();
        String[] tags = new String[1];
        tags[0] = "event_topline_refresh";
        // The tag equals MainPageTopLineViewV2.EVENT_TOPLINE_REFRESH, and observeOn delivers each
        // event on the Android main thread, where the view's fragments can be touched.
        unbinder.add(instance.asObservable(String.class, tags).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToplineRefreshObserver(this, weakReference)));
        return unbinder;
    }

    static class ToplineRefreshObserver implements Action1<String> {
        final /* synthetic */ MainPageTopLineViewV2$$EventBinder binder;
        final /* synthetic */ WeakReference reference;

        ToplineRefreshObserver(MainPageTopLineViewV2$$EventBinder mainPageTopLineViewV2_$$EventBinder, WeakReference weakReference) {
            this.binder = mainPageTopLineViewV2_$$EventBinder;
            this.reference = weakReference;
        }

        public void call(String payload) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2$$EventBinder$ToplineRefreshObserver", "rx");
            handleEvent(payload);
        }

        public void handleEvent(String payload) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2$$EventBinder$ToplineRefreshObserver", "rx");
            // Once nothing else holds the view it can be collected; then get returns null and the
            // event is dropped.
            MainPageTopLineViewV2 view = (MainPageTopLineViewV2) reference.get();
            if (view != null) {
                view.refresh(payload);
            }
        }
    }
}
