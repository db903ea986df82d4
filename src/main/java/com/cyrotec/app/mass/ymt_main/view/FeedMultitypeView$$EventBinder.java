/*
 * Subscribes a FeedMultitypeView to Integer events on the "gif_home_feed_broadcast" channel,
 * delivered on the main thread, and forwards each value to gifHandler. The returned UnBinder holds
 * the subscription so the caller can end it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class FeedMultitypeView$$EventBinder implements IEventBinder<FeedMultitypeView> {
    public UnBinder binding(FeedMultitypeView view) {
        return bind(view);
    }

    public UnBinder bind(FeedMultitypeView view) {
        UnBinder unBinder = new UnBinder();
        // Only a weak reference is held, so the subscription does not keep the view alive; events
        // that arrive after the view is collected are dropped.
        final WeakReference viewReference = new WeakReference(view);
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{"gif_home_feed_broadcast"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            public void call(Integer value) {
				ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/FeedMultitypeView$$EventBinder$1", "rx");
				FeedMultitypeView feedView = (FeedMultitypeView) viewReference.get();
				if (feedView != null) {
                    feedView.gifHandler(value);
                }
            }
        }));

        // The caller must call unbind on this to end the subscription.
        return unBinder;
    }
}
