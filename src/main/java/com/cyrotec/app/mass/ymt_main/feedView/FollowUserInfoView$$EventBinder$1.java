package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Forwards the follow-result Boolean to the view. Holding the view through a WeakReference keeps
 * the subscription from retaining it. Once the view is collected, events are ignored.
 */
class FollowUserInfoView$$EventBinder$1 implements Action1<Boolean> {
    final FollowUserInfoView$$EventBinder binder;
    final WeakReference targetRef;

    FollowUserInfoView$$EventBinder$1(FollowUserInfoView$$EventBinder binder, WeakReference reference) {
        this.binder = binder;
        this.targetRef = reference;
    }

    @Override
    public void call(Boolean result) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowUserInfoView$$EventBinder$1", "rx");
        FollowUserInfoView view = (FollowUserInfoView) targetRef.get();
        if (view != null) {
            view.doAddUserFromPhoneBook(result);
        }
    }
}
