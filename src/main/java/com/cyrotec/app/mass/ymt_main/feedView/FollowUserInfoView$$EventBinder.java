package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Subscribes one view to Boolean events tagged ACTION_ADD_PHONE_BOOK_RESULT and delivers them on
 * the Android main thread. Unbinding the returned UnBinder ends the subscription.
 */
public final class FollowUserInfoView$$EventBinder implements IEventBinder<FollowUserInfoView> {
    public UnBinder binding(FollowUserInfoView target) {
        UnBinder unBinder = new UnBinder();
        WeakReference targetRef = new WeakReference(target);
        RxEvents rxEvents = RxEvents.getInstance();

        // observeOn(mainThread) is required because the handler updates views.
        Subscription sub1 = rxEvents.asObservable(Boolean.class, new String[]{"com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowUserInfoView$$EventBinder$1(this, targetRef));
        unBinder.add(sub1);

        return unBinder;
    }
}
