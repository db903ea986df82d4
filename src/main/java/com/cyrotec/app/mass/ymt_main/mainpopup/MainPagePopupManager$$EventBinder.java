package com.cyrotec.app.mass.ymt_main.mainpopup;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainPagePopupManager$$EventBinder implements IEventBinder<MainPagePopupManager> {

    public MainPagePopupManager$$EventBinder() {
    }

    @Override
    public UnBinder binding(Object bindable) {
        // The cast throws ClassCastException for any other type.
        return bindTo((MainPagePopupManager) bindable);
    }

    public UnBinder bindTo(MainPagePopupManager bindable) {
        UnBinder unBinder = new UnBinder();
        // All three subscriptions share one weak reference, so they do not keep the manager
        // reachable.
        final WeakReference binderRef = new WeakReference<>(bindable);
        // observeOn moves delivery to the Android main thread, so handlers run there whatever
        // thread posted the event. The returned UnBinder holds all three subscriptions.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_popup_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new MainPagePopupManager$$EventBinder$1(this, binderRef)));
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_update_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new MainPagePopupManager$$EventBinder$2(this, binderRef)));
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_red_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new MainPagePopupManager$$EventBinder$3(this, binderRef)));
        return unBinder;
    }
}
