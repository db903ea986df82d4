/*
 * Subscribes a YmtMainApp to the two foreground and background event tags on RxEvents and forwards
 * each received tag to its onEvent. binding casts the target and delegates to bindEvents, which
 * returns an UnBinder holding the one subscription so the caller can end it later.
 */
package com.cyrotec.app.mass.ymt_main;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * com.cyrotec.app.mass.ymt_main.YmtMainApp#onEvent 接收通知
 */
public final class YmtMainApp$$EventBinder implements IEventBinder<YmtMainApp> {

    @Override
    public UnBinder binding(Object target) {
        // A target that is not a YmtMainApp throws ClassCastException here.
        return bindEvents((YmtMainApp) target);
    }

    public UnBinder bindEvents(final YmtMainApp YmtMainApp) {

        UnBinder unBinder = new UnBinder();
        // Only a weak reference is captured, so the subscription does not keep the app alive; once
        // it is collected, events are silently dropped.
        final WeakReference<YmtMainApp> reference = new WeakReference<>(YmtMainApp);

        final Observable<String> stringObservable = RxEvents.getInstance().asObservable(String.class, "AppActivityManagerAppForegroundedEvent", "AppActivityManagerAppBackgroundedEvent");
        // Schedulers.immediate() runs the handler on whatever thread emits the event.
        Subscription subscription = stringObservable.observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/YmtMainApp$$EventBinder$1", "rx");
                dispatchEvent(s);
            }

            private void dispatchEvent(String s) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/YmtMainApp$$EventBinder$1", "rx");
                YmtMainApp app = reference.get();
                if (app != null) {
                    app.onEvent(s);
                }
            }
        });
        unBinder.add(subscription);

        return unBinder;
    }
}
