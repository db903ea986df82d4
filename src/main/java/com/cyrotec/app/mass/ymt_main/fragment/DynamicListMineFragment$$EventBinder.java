/*
 * Subscribes a DynamicListMineFragment to the "add_recommend_user" and "remove_recommend_user"
 * String events on the RxEvents bus and hands each payload to the matching fragment method. Both
 * subscriptions go into one UnBinder, so the caller can cancel them together.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class DynamicListMineFragment$$EventBinder implements IEventBinder<DynamicListMineFragment> {
    @Override
    public UnBinder binding(Object target) {
        return bindEvents((DynamicListMineFragment) target);
    }

    public UnBinder bindEvents(final DynamicListMineFragment receiver) {
        UnBinder __ymtUnBinder = new UnBinder();
        // Schedulers.immediate() runs the callback on whatever thread posts the event, so the
        // fragment's view updates happen on the poster's thread.
        __ymtUnBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"add_recommend_user"}).observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object toObj) {
                receiver.addRecommendUser((String) toObj);
            }
        }));
        __ymtUnBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"remove_recommend_user"}).observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object toObj) {
                receiver.removeRecommendUser((String) toObj);
            }
        }));
        return __ymtUnBinder;
    }
}
