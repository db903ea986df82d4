package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Passes refreshMessage events to the header through a weak reference. Once the view is collected,
 * the event is dropped.
 */
class FollowHeadImgView$$EventBinder$1 implements Action1<String> {
    final WeakReference viewRef;

    final FollowHeadImgView$$EventBinder binder;

    FollowHeadImgView$$EventBinder$1(final FollowHeadImgView$$EventBinder followHeadImgView$$EventBinder, final WeakReference weakReference) {
        this.binder = followHeadImgView$$EventBinder;
        this.viewRef = weakReference;
    }

    @Override
    public void call(final String o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$$EventBinder$1", "rx");
        this.onRefreshMessage(o);
    }

    public void onRefreshMessage(final String s) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$$EventBinder$1", "rx");
        FollowHeadImgView view = (FollowHeadImgView) this.viewRef.get();
        if (view != null) {
            view.doAddUserFromPhoneBook(s);
        }
    }
}
