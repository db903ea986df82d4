/*
 * Subscribes a FollowUserInfoView to the bus event ACTION_ADD_PHONE_BOOK_RESULT, which carries a
 * Boolean. Delivery is switched to the Android main thread, and the value is forwarded to
 * doAddUserFromPhoneBook. The view is reached only through a WeakReference. The returned UnBinder
 * holds the one subscription, so the caller can cancel it.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class FollowUserInfoView$$EventBinder implements IEventBinder<FollowUserInfoView> {
    public UnBinder binding(FollowUserInfoView target) {
        UnBinder unBinder = new UnBinder();
        WeakReference targetRef = new WeakReference(target);
        RxEvents rxEvents = RxEvents.getInstance();

        Subscription sub1 = rxEvents.asObservable(Boolean.class, new String[]{"com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhoneBookResultAction(this, targetRef));
        unBinder.add(sub1);

        return unBinder;
    }

    static class PhoneBookResultAction implements Action1<Boolean> {
        final FollowUserInfoView$$EventBinder binder;
        final WeakReference targetRef;

        PhoneBookResultAction(FollowUserInfoView$$EventBinder binder, WeakReference reference) {
            this.binder = binder;
            this.targetRef = reference;
        }

        @Override
        public void call(Boolean result) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$$EventBinder$PhoneBookResultAction", "rx");
            // get() returns null once the view has been garbage-collected; the event is then
            // dropped instead of reaching a dead view.
            FollowUserInfoView view = (FollowUserInfoView) targetRef.get();
            if (view != null) {
                view.doAddUserFromPhoneBook(result);
            }
        }
    }
}
