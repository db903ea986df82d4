/*
 * Connects a FollowCommentPraiseView to the RxEvents bus. bindView subscribes to Boolean events
 * posted under HIDE_POP_LAYOUT_KEY and forwards each one to the view's onHidePop. It returns an
 * UnBinder that holds the subscription.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class FollowCommentPraiseView$$EventBinder implements IEventBinder<FollowCommentPraiseView> {
    public UnBinder binding(FollowCommentPraiseView target) {
        return bindView(target);
    }

    public UnBinder bindView(FollowCommentPraiseView ignore) {
        UnBinder unBinder = new UnBinder();
        // The view is held weakly so the bus subscription does not keep it alive. Once the view is
        // collected, incoming events are dropped until the UnBinder is unbound.
        final WeakReference<FollowCommentPraiseView> targetRef = new WeakReference<>(ignore);

        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, FollowCommentPraiseView.HIDE_POP_LAYOUT_KEY).observeOn(Schedulers.immediate()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean object) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/FollowCommentPraiseView$$EventBinder$1",  "rx");
                FollowCommentPraiseView view = targetRef.get();
                if (view != null) {
                    view.onHidePop(object);
                }
            }

        }));

        return unBinder;
    }

}
