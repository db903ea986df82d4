/*
 * Connects a SellerPageDataDisplayView to the event bus. It subscribes to
 * MainPageDataPageStructEntity events tagged dynamic_data, moves delivery onto the Android main
 * thread and forwards each event to the view's getDynamicData. The view is held only through a
 * WeakReference, so the subscription does not keep it alive, and events are dropped once the view
 * has been collected. The returned UnBinder owns the subscription, and delivery continues until it
 * is unbound.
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

public final class SellerPageDataDisplayView$$EventBinder implements IEventBinder<SellerPageDataDisplayView> {
    @Override
    public UnBinder binding(Object target) {
        // The cast throws ClassCastException if this binder is handed any target other than a
        // SellerPageDataDisplayView.
        return bindEvents((SellerPageDataDisplayView) target);
    }

    public UnBinder bindEvents(final SellerPageDataDisplayView target) {
        UnBinder binder = new UnBinder();
        final WeakReference<SellerPageDataDisplayView> reference = new WeakReference<>(target);
        binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                    @Override
                    public void call(MainPageDataPageStructEntity event) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView$$EventBinder$1", "rx");
                        refreshData(event);
                    }

                    public void refreshData(MainPageDataPageStructEntity event) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SellerPageDataDisplayView$$EventBinder$1", "rx");
                        // Null once the view has been garbage-collected; the event is then
                        // ignored.
                        SellerPageDataDisplayView view = reference.get();
                        if (view != null) {
                            view.getDynamicData(event);
                        }
                    }
                }));


        return binder;
    }
}
