/*
 * Subscribes a MainPageMyRecentsView to two RxEvents streams and returns a single UnBinder holding
 * both subscriptions, so the caller can cancel them together. Events tagged "dynamic_data" carry a
 * MainPageDataPageStructEntity and are delivered on the Android main thread to getDynamicData.
 * Events tagged "refresh_browse_history" may be of any type and go to refreshHistory on the thread
 * that posted them. The view is reached only through a WeakReference, so events that arrive after
 * it has been collected are silently dropped.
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
import rx.schedulers.Schedulers;

public final class MainPageMyRecentsView$$EventBinder implements IEventBinder<MainPageMyRecentsView> {
    public UnBinder bind(MainPageMyRecentsView castObject) {
        UnBinder unBinder = new UnBinder();
        // Only this weak reference is captured by the handlers, so the live subscriptions do not
        // keep the view in memory; each handler reads it again and does nothing when it is gone.
        final WeakReference<MainPageMyRecentsView> reference = new WeakReference<>(castObject);
        unBinder.add(RxEvents.getInstance()
                .asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                    @Override
                    public void call(MainPageDataPageStructEntity castEvent) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView$$EventBinder$1", "rx");
                        MainPageMyRecentsView view = reference.get();
                        if (view != null) {
                            view.getDynamicData(castEvent);
                        }
                    }
                }));
        // Schedulers.immediate adds no thread hop here, which is fine because refreshHistory moves
        // its own work to the io thread and back to the main thread.
        unBinder.add(RxEvents.getInstance()
                .asObservable(Object.class, new String[]{"refresh_browse_history"})
                .observeOn(Schedulers.immediate())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object castEvent) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMyRecentsView$$EventBinder$2", "rx");
                        MainPageMyRecentsView view = reference.get();
                        if (view != null) {
                            view.refreshHistory(castEvent);
                        }
                    }
                }));
        return unBinder;
    }

    @Override
    public UnBinder binding(Object castObject) {
        // The cast throws ClassCastException for any object that is not a MainPageMyRecentsView.
        return bind((MainPageMyRecentsView) castObject);
    }
}
