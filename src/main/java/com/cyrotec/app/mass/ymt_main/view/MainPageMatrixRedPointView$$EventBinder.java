/*
 * Subscribes a MainPageMatrixRedPointView to MainPageDataPageStructEntity events posted on the
 * RxEvents bus under the "dynamic_data" tag. Each event is handed, on the Android main thread, to
 * the view's getDynamicData. bindTo returns an UnBinder wrapping this one subscription, and the
 * caller must unbind it to stop delivery. binding is a plain delegate to bindTo. The view is held
 * only through a WeakReference, so the subscription does not by itself keep the view reachable
 * after it is discarded.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageMatrixRedPointView$$EventBinder implements IEventBinder<MainPageMatrixRedPointView> {
    public UnBinder binding(MainPageMatrixRedPointView obj) {
        return bindTo(obj);
    }

    public UnBinder bindTo(MainPageMatrixRedPointView mainPageMatrixRedPointView) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference(mainPageMatrixRedPointView);
        // observeOn hands each event to the main thread because the handler updates the view.
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicDataObserver(this, weakReference)));
        return unBinder;
    }

    static class DynamicDataObserver implements Action1<MainPageDataPageStructEntity> {
        final MainPageMatrixRedPointView$$EventBinder binder;
        final WeakReference viewRef;

        DynamicDataObserver(MainPageMatrixRedPointView$$EventBinder mainPageMatrixRedPointView$$EventBinder, WeakReference weakReference) {
            this.binder = mainPageMatrixRedPointView$$EventBinder;
            this.viewRef = weakReference;
        }

        public void call(MainPageDataPageStructEntity obj) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$$EventBinder$DynamicDataObserver", "rx");
            onDataChanged(obj);
        }

        public void onDataChanged(MainPageDataPageStructEntity mainPageDataPageStructEntity) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$$EventBinder$DynamicDataObserver", "rx");
            // If the view has been collected, the event is dropped silently. The subscription
            // stays active until its UnBinder is unbound.
            MainPageMatrixRedPointView view = (MainPageMatrixRedPointView) this.viewRef.get();
            if (view != null) {
                view.getDynamicData(mainPageDataPageStructEntity);
            }
        }
    }
}
