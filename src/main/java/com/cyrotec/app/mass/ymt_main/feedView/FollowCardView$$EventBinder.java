/*
 * Subscribes a FollowCardView to Boolean events on the RxEvents bus that are tagged with the
 * phone-book add result action. It delivers them on the Android main thread. bindView returns an
 * UnBinder holding that single subscription, so the caller owns its lifetime and ends it by
 * unbinding. The view is reached only through a WeakReference. PhoneBookResultAction drops an
 * event if the view is gone; otherwise it passes the Boolean to doAddUserFromPhoneBook.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class FollowCardView$$EventBinder implements IEventBinder<FollowCardView> {
    public UnBinder binding(final FollowCardView t) {
        return this.bindView(t);
    }

    public UnBinder bindView(final FollowCardView followCardView) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference weakReference = new WeakReference(followCardView);
        // Delivery is moved to the main thread because the handler updates the list adapter and
        // can show a toast, which Android allows only on the UI thread.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[] { "com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT" }).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhoneBookResultAction(this, weakReference)));
        return unBinder;
    }

    static class PhoneBookResultAction implements Action1<Boolean> {
        final WeakReference viewRef;

        final FollowCardView$$EventBinder binder;

        PhoneBookResultAction(final FollowCardView$$EventBinder followCardView$$EventBinder, final WeakReference weakReference) {
            this.binder = followCardView$$EventBinder;
            this.viewRef = weakReference;
        }
        @Override
        public void call(final Boolean o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$$EventBinder$PhoneBookResultAction", "rx");
            this.onPhoneBookResult(o);
        }

        public void onPhoneBookResult(final Boolean b) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$$EventBinder$PhoneBookResultAction", "rx");
            // Because the reference is weak, the subscription does not keep the view alive. A null
            // here means the view was collected, and the event is ignored.
            FollowCardView view = (FollowCardView) this.viewRef.get();
            if (view != null) {
                view.doAddUserFromPhoneBook(b);
            }
        }
    }
}
