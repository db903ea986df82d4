/*
 * Subscribes a MainPageEightWithOneView to "dynamic_data" events of type
 * MainPageDataPageStructEntity on the RxEvents bus. Each event is delivered on the Android main
 * thread and passed to the view's getDynamicData. The returned UnBinder holds the subscription,
 * and the view releases it when it loses focus or detaches.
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

public final class MainPageEightWithOneView$$EventBinder implements IEventBinder<MainPageEightWithOneView> {

    /**
     * This untyped entry point casts the host, so a host of any other type fails with
     * ClassCastException.
     */
    public UnBinder binding(final Object host) {
        return bind((MainPageEightWithOneView) host);
    }

    public UnBinder bind(final MainPageEightWithOneView host) {
        final UnBinder $ = new UnBinder();
        // The view is held only weakly, so a live subscription does not keep a discarded view in
        // memory. Events that arrive after the view is collected are dropped.
        final WeakReference<MainPageEightWithOneView> $host = new WeakReference<MainPageEightWithOneView>(host);
        $.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Action1<MainPageDataPageStructEntity>() {
                    @Override
                    public void call(MainPageDataPageStructEntity event) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageEightWithOneView$$EventBinder$1", "rx");
                        MainPageEightWithOneView view = $host.get();
                        if (view != null) {
                            view.getDynamicData(event);
                        }
                    }
                }));
        return $;
    }
}
