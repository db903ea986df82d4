package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MonentListDetailView$$EventBinder implements IEventBinder<MonentListDetailView> {
    public UnBinder binding(MonentListDetailView target) {
        return bind(target);
    }

    /**
     * Subscribes the view to Integer events tagged "gif_quotes_broadcast". Events are delivered on
     * the main thread because the handler changes views. The returned UnBinder cancels the
     * subscription.
     */
    public UnBinder bind(MonentListDetailView target) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference(target);
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{"gif_quotes_broadcast"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MonentListDetailView$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
