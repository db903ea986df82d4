package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class FollowCardView$$EventBinder implements IEventBinder<FollowCardView> {
    public UnBinder binding(final FollowCardView t) {
        return this.bindView(t);
    }

    public UnBinder bindView(final FollowCardView followCardView) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference weakReference = new WeakReference(followCardView);
        // Listens for Boolean events tagged ACTION_ADD_PHONE_BOOK_RESULT. They are delivered on
        // the main thread because the handler touches the list and adapter.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[] { "com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT" }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowCardView$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
