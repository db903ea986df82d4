/*
 * Subscribes a MainVerticalSearchActivity to Integer events posted on the RxEvents bus under the
 * "vs_switch" tag and delivers them on the Android main thread to the activity's onTabIndex. The
 * activity is reached only through a WeakReference, so once the activity is collected each event
 * is dropped. The returned UnBinder holds the subscription so the caller can release it later.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Target class: com.cyrotec.app.mass.ymt_main.activity.MainVerticalSearchActivity
 */
public final class MainVerticalSearchActivity$$EventBinder implements IEventBinder<MainVerticalSearchActivity> {

    @SuppressWarnings("unchecked")
    @Override
    public UnBinder binding(Object binding) {
        // The cast throws ClassCastException if the bound object is not a
        // MainVerticalSearchActivity.
        return bindEvents((MainVerticalSearchActivity) binding);
    }

    public UnBinder bindEvents(final MainVerticalSearchActivity object) {
        UnBinder unBinder = new UnBinder();
        // A weak reference keeps the long-lived bus subscription from holding the activity in
        // memory after it is destroyed.
        final WeakReference activityRef = new WeakReference(object);
        unBinder.add(RxEvents.getInstance()
                .asObservable(Integer.class, "vs_switch")
                .observeOn(AndroidSchedulers.mainThread()) /** 线程切换*/
                .subscribe(new TabIndexEventAction(this, activityRef)));
        return unBinder;
    }

    static class TabIndexEventAction implements Action1<Integer> {
        final WeakReference activityRef;
        final MainVerticalSearchActivity$$EventBinder binder;

        TabIndexEventAction(MainVerticalSearchActivity$$EventBinder eventbinder, WeakReference weakreference) {
            binder = eventbinder;
            activityRef = weakreference;
        }

        @Override
        public void call(Integer obj) {
            ThreadMonitor.preRunAction( "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity$$EventBinder$TabIndexEventAction","rx");
            onTabIndexEvent(obj);
        }

        public void onTabIndexEvent(Integer integer) {
            ThreadMonitor.preRunAction( "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity$$EventBinder$TabIndexEventAction","rx");
            MainVerticalSearchActivity activity = (MainVerticalSearchActivity) activityRef.get();
            // get() returns null once the activity has been garbage collected, and the event is
            // then ignored.
            if (activity != null)
                activity.onTabIndex(integer);
        }
    }
}
