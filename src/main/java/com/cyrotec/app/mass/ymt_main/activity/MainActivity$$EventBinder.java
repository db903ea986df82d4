/*
 * Subscribes a MainActivity to five tagged events on the shared RxEvents bus and forwards each
 * payload to one of its methods: the purchase red dot, the host-update dot, the home-tab count,
 * the login config and the mine-tab dot. The activity is held only through a WeakReference, so the
 * subscriptions do not keep it reachable, and an event that arrives after it is collected is
 * dropped. Each Subscription is added to the returned UnBinder, which is the one handle a caller
 * keeps for them.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.plugin.common.api.MainPageApi;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class MainActivity$$EventBinder implements IEventBinder<MainActivity> {

    @Override
    public UnBinder binding(Object target) {
        // The generic entry point casts without a check, so a target of any other type fails here
        // with ClassCastException.
        return bindActivity((MainActivity) target);
    }

    public UnBinder bindActivity(final MainActivity activity) {
        // All five subscriptions are collected in this one UnBinder; the binder keeps no other
        // handle to them.
        UnBinder unBinder = new UnBinder();

        // 绑定对象 WeakReference
        final WeakReference<MainActivity> activityRef = new WeakReference<MainActivity>(activity);

        // 注册RxEvent
        // tag:purchase_tab
        unBinder.add(RxEvents.getInstance()
                .asObservable(Object.class, "purchase_tab")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Each handler re-reads the reference on every event; a null result means
                        // the activity has been collected, and the event is ignored.
                        MainActivity host = activityRef.get();
                        if (host != null)
                            host.refreshPurchaseRed(event);
                    }
                }));

        // 注册RxEvent
        // tag:doUpdateHost
        unBinder.add(RxEvents.getInstance()
                .asObservable(Boolean.class, "doUpdateHost")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean available) {
                        MainActivity host = activityRef.get();
                        if (host != null)
                            host.onUpdateHost(available);
                    }
                }));

        // 注册RxEvent
        // tag:com.cyrotec.app.mass.ymt_main_tab
        unBinder.add(RxEvents.getInstance()
                .asObservable(Integer.class, "com.cyrotec.app.mass.ymt_main_tab")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer num) {
                        MainActivity host = activityRef.get();
                        if (host != null)
                            host.handlerRedDot(num);
                    }
                }));

        // 注册RxEvent
        // tag:rx_text_config
        unBinder.add(RxEvents.getInstance()
                .asObservable(MainPageApi.SellerTestResponse.class, "rx_text_config")
                .observeOn(Schedulers.immediate())
                .subscribe(new Action1<MainPageApi.SellerTestResponse>() {
                    // Unlike the other four, this subscription observes on Schedulers.immediate(),
                    // so getLoginConfig runs on whatever thread posts the event rather than on the
                    // main thread.
                    @Override
                    public void call(MainPageApi.SellerTestResponse res) {
                        MainActivity host = activityRef.get();
                        if (host != null)
                            host.getLoginConfig(res);
                    }
                }));

        // 注册RxEvent
        // tag:tab_mine_number
        unBinder.add(RxEvents.getInstance()
                .asObservable(Boolean.class, "tab_mine_number")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean show) {
                        MainActivity host = activityRef.get();
                        if (host != null)
                            host.showMineRed(show);
                    }
                }));

        return unBinder;
    }
}
