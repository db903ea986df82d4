/*
 * Subscribes a FollowHeadImgView to String events tagged "refreshMessage" on the RxEvents bus.
 * Delivery uses Schedulers.immediate, so the handler runs on whichever thread posts the event.
 * bindView returns an UnBinder with that one subscription for the caller to unbind. The view is
 * held only weakly, so the subscription does not keep it alive. Each event makes the view reload
 * its interaction data.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class FollowHeadImgView$$EventBinder implements IEventBinder<FollowHeadImgView> {
    public UnBinder binding(final FollowHeadImgView t) {
        return this.bindView(t);
    }

    public UnBinder bindView(final FollowHeadImgView followHeadImgView) {
        final UnBinder unBinder = new UnBinder();
        final WeakReference weakReference = new WeakReference(followHeadImgView);
        // The immediate scheduler is enough here, because the handler only starts a network
        // request and does not touch views directly.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[] { "refreshMessage" }).observeOn(Schedulers.immediate()).subscribe(new RefreshMessageAction(this, weakReference)));
        return unBinder;
    }

    static class RefreshMessageAction implements Action1<String> {
        final WeakReference viewRef;

        final FollowHeadImgView$$EventBinder binder;

        RefreshMessageAction(final FollowHeadImgView$$EventBinder followHeadImgView$$EventBinder, final WeakReference weakReference) {
            this.binder = followHeadImgView$$EventBinder;
            this.viewRef = weakReference;
        }

        @Override
        public void call(final String o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$$EventBinder$RefreshMessageAction", "rx");
            this.onRefreshMessage(o);
        }

        public void onRefreshMessage(final String s) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowHeadImgView$$EventBinder$RefreshMessageAction", "rx");
            // If the view was collected the reference yields null, and the event is dropped.
            FollowHeadImgView view = (FollowHeadImgView) this.viewRef.get();
            if (view != null) {
                view.doAddUserFromPhoneBook(s);
            }
        }
    }
}
