/*
 * Connects a MainPageBroadCastV3View to the RxEvents bus by subscribing to
 * MainPageDataPageStructEntity events tagged "dynamic_data". Each event is delivered on the
 * Android main thread and passed to the view's getDynamicData. The view is reached only through a
 * WeakReference, so the subscription does not keep it alive, and events that arrive after it has
 * been collected are dropped. The returned UnBinder holds the subscription so that the caller can
 * cancel it later.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageBroadCastV3View$$EventBinder implements IEventBinder<MainPageBroadCastV3View> {

    @Override
    public UnBinder binding(Object target) {
        // The cast throws ClassCastException if the target is not a MainPageBroadCastV3View.
        return bindEvents((MainPageBroadCastV3View) target);
    }

    public UnBinder bindEvents(final MainPageBroadCastV3View target) {
        UnBinder unBinder = new UnBinder();
        WeakReference<MainPageBroadCastV3View> binderWeakReference = new WeakReference<>(target);
        Subscription rxSubscription1 = RxEvents.getInstance()
                .asObservable(MainPageDataPageStructEntity.class,
                        new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                    // Every delivery goes through this weak reference rather than the final target
                    // parameter, so the listener never holds a strong reference to the view.
                    private WeakReference<MainPageBroadCastV3View> object = binderWeakReference;

                    @Override
                    public void call(MainPageDataPageStructEntity o) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View$$EventBinder$1", "rx");
                                onDataReceived(o);
                    }

                    private void onDataReceived(MainPageDataPageStructEntity entity) {
                        {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBroadCastV3View$$EventBinder$1", "rx");
                            // get() returns null once the view has been garbage-collected, and the
                            // event is then ignored.
                            MainPageBroadCastV3View object = this.object.get();
                            if (object != null) {
                                object.getDynamicData(entity
                                );
                            }
                        }
                    }
                });
        // Registering the subscription here is what lets UnBinder.unbind stop later deliveries.
        unBinder.add(rxSubscription1);
        return unBinder;
    }
}
