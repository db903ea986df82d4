/*
 * Subscribes a FollowNormalView to the Boolean phone-book result event on the RxEvents bus and
 * returns the UnBinder holding that subscription so the view can cancel it later. Each event is
 * delivered on the Android main thread and forwarded to doAddUserFromPhoneBook.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class FollowNormalView$$EventBinder implements IEventBinder<FollowNormalView> {
    @Override
    public UnBinder binding(Object that) {
        return bindEvents((FollowNormalView) that);
    }

    public UnBinder bindEvents(final FollowNormalView that) {
        UnBinder unBinder = new UnBinder();
        // Only a weak reference is captured, so the subscription does not keep the view alive;
        // events arriving after the view is collected are dropped by the null check below.
        final WeakReference<FollowNormalView> reference = new WeakReference<FollowNormalView>(that);
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                ThreadMonitor.preRunAction(
                        "com/cyrotec/app/mass/ymt_main/feedView/FollowNormalView$$EventBinder$1",
                        "rx");
                FollowNormalView view = reference.get();
                if (view != null) {
                    view.doAddUserFromPhoneBook(result);
                }
            }
        }));
        return unBinder;
    }
}
