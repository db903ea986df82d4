/*
 * Subscribes a MonentListDetailView to Integer events on the "gif_quotes_broadcast" channel of the
 * RxEvents bus and hands each value to the view's gifHandler on the Android main thread. The view
 * is reached only through a WeakReference, so the subscription does not keep it alive, and once
 * the view is collected its events are dropped. The UnBinder returned by bind holds the
 * subscription, and the caller cancels it through that object.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MonentListDetailView$$EventBinder implements IEventBinder<MonentListDetailView> {
    /**
     * Delegates to bind, so both entry points give the same single subscription.
     */
    public UnBinder binding(MonentListDetailView target) {
        return bind(target);
    }

    public UnBinder bind(MonentListDetailView target) {
        UnBinder unBinder = new UnBinder();
        // A weak reference lets the view be garbage-collected while the bus subscription is still
        // registered.
        WeakReference weakReference = new WeakReference(target);
        // observeOn moves delivery to the main thread because gifHandler changes image views and
        // visibility.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{"gif_quotes_broadcast"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new GifBroadcastAction(this, weakReference)));
        return unBinder;
    }

    /**
     * Receives each broadcast index and forwards it to the view if the view is still reachable.
     */
    static class GifBroadcastAction implements Action1<Integer> {
        final MonentListDetailView$$EventBinder binder;
        final WeakReference viewReference;

        GifBroadcastAction(MonentListDetailView$$EventBinder binder, WeakReference weakReference) {
            this.binder = binder;
            this.viewReference = weakReference;
        }

        @Override
        public void call(Integer index) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/MonentListDetailView$$EventBinder$GifBroadcastAction", "rx");
            // Both call and handleGif report to ThreadMonitor, so a delivery through call reports
            // twice.
            handleGif(index);
        }

        public void handleGif(Integer index) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/MonentListDetailView$$EventBinder$GifBroadcastAction", "rx");
            // get() returns null after the view has been collected, and in that case the event is
            // ignored.
            MonentListDetailView view = (MonentListDetailView) this.viewReference.get();
            if (view != null) {
                view.gifHandler(index);
            }
        }
    }
}
