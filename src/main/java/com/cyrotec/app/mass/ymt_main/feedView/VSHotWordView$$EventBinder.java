/*
 * Subscribes a VSHotWordView to "vs_dynamic_data_change" events on the RxEvents bus and delivers
 * each HashMap payload on the Android main thread. bindView holds the view only through a
 * WeakReference, so the subscription never strongly references it. It returns an UnBinder that
 * owns the subscription so the caller can cancel it. On each event, DynamicDataObserver
 * dereferences the weak reference and passes the map to the view's getDynamicData.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class VSHotWordView$$EventBinder implements IEventBinder<VSHotWordView> {

    @Override
    public UnBinder binding(Object container) {
        // The cast throws ClassCastException for any container that is not a VSHotWordView.
        return bindView((VSHotWordView) container);
    }

    public UnBinder bindView(VSHotWordView container) {
        UnBinder unBinder = new UnBinder();
        VSHotWordView obj = container;
        WeakReference reference = new WeakReference(obj);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"vs_dynamic_data_change"})

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicDataObserver(this, reference)));
        return unBinder;
    }

    static class DynamicDataObserver implements Action1<HashMap>{
        final VSHotWordView$$EventBinder binder;
        final WeakReference reference;
        DynamicDataObserver(VSHotWordView$$EventBinder binder, WeakReference reference) {
            this.binder = binder;
            this.reference = reference;
        }
        @Override
        public void call(HashMap o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$$EventBinder$DynamicDataObserver","rx");
            onEvent(o);
        }

        public void onEvent(HashMap o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$$EventBinder$DynamicDataObserver","rx");
            // The view may already have been garbage collected; in that case the event is dropped
            // silently.
            VSHotWordView view = (VSHotWordView) reference.get();
            if (view != null)
                view.getDynamicData(o);
        }
    }

}
