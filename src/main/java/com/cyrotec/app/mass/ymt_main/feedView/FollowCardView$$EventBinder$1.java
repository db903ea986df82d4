package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Passes the phone-book result to the card through a weak reference, so a live subscription does
 * not keep a discarded view alive. Once the view is collected, events are dropped.
 */
class FollowCardView$$EventBinder$1 implements Action1<Boolean> {
    final WeakReference viewRef;

    final FollowCardView$$EventBinder binder;

    FollowCardView$$EventBinder$1(final FollowCardView$$EventBinder followCardView$$EventBinder, final WeakReference weakReference) {
        this.binder = followCardView$$EventBinder;
        this.viewRef = weakReference;
    }
    @Override
    public void call(final Boolean o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$$EventBinder$1", "rx");
        this.onPhoneBookResult(o);
    }

    public void onPhoneBookResult(final Boolean b) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowCardView$$EventBinder$1", "rx");
        FollowCardView view = (FollowCardView) this.viewRef.get();
        if (view != null) {
            view.doAddUserFromPhoneBook(b);
        }
    }
}
