package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Target class: com.cyrotec.app.mass.ymt_main.activity.MainVerticalSearchActivity
 */
public final class MainVerticalSearchActivity$$EventBinder implements IEventBinder<MainVerticalSearchActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public UnBinder binding(Object binding) {
        // The argument must be a MainVerticalSearchActivity; anything else throws
        // ClassCastException.
        return bindEvents((MainVerticalSearchActivity) binding);
    }

    public UnBinder bindEvents(final MainVerticalSearchActivity object) {
        UnBinder unBinder = new UnBinder();
        final WeakReference activityRef = new WeakReference(object);
        // Events are delivered on the main thread, so onTabIndex may touch views. The returned
        // UnBinder is the only handle on the subscription.
        unBinder.add(RxEvents.getInstance()
                .asObservable(Integer.class, "vs_switch")
                .observeOn(AndroidSchedulers.mainThread()) /** 线程切换*/
                .subscribe(new MainVerticalSearchActivity$$EventBinder$1(this, activityRef)));
        return unBinder;
    }

}
