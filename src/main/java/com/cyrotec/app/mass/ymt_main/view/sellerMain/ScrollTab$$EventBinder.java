/*
 * Connects a ScrollTab to two RxEvents channels carrying integers: "seller_first_position" drives
 * onListScrollTo and "seller_update_tab" drives updateTab. bindTo returns one UnBinder holding
 * both subscriptions, which ScrollTab keeps and unbinds when it is detached from the window. The
 * observers reach the view only through a WeakReference, so an event arriving after the view has
 * been collected is dropped instead of touching it.
 */
package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Event binder
 */
public final class ScrollTab$$EventBinder implements IEventBinder<ScrollTab> {
    @Override
    public UnBinder binding(Object target) {
        // RxEvents passes the target as Object; it must be a ScrollTab or the cast throws.
        return bindTo((ScrollTab) target);
    }

    public UnBinder bindTo(final ScrollTab target) {

        UnBinder unBinder = new UnBinder();
        // One reference is shared by both observers, so both stop delivering once the view is
        // collected.
        WeakReference reference = new WeakReference(target);

        // List-position events are delivered on the Android main thread, where the view scrolling
        // they trigger must run.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "seller_first_position")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FirstPositionObserver(this, reference)));

        // Schedulers.immediate runs the tab update on whatever thread posted the event, with no
        // thread hop.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "seller_update_tab")
            .observeOn(Schedulers.immediate())
            .subscribe(new UpdateTabObserver(this, reference)));

        return unBinder;

    }

    static class FirstPositionObserver implements Action1<Integer> {
        final WeakReference reference;
        final ScrollTab$$EventBinder binder;

        FirstPositionObserver(ScrollTab$$EventBinder scrollTab$$EventBinder, WeakReference weakReference) {
            this.binder = scrollTab$$EventBinder;
            this.reference = weakReference;
        }

        @Override
        public void call(Integer obj) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$FirstPositionObserver", "rx");
            handleListScrollTo(obj);
        }

        public void handleListScrollTo(Integer num) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$FirstPositionObserver", "rx");
            // A null result means the view has been garbage collected; the event is then ignored.
            ScrollTab view = (ScrollTab) this.reference.get();
            if (view != null) {
                view.onListScrollTo(num);
            }
        }
    }

    static class UpdateTabObserver implements Action1<Integer> {
        final WeakReference reference;
        final ScrollTab$$EventBinder binder;

        UpdateTabObserver(ScrollTab$$EventBinder scrollTab$$EventBinder, WeakReference weakReference) {
            this.binder = scrollTab$$EventBinder;
            this.reference = weakReference;
        }

        @Override
        public void call(Integer obj) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$UpdateTabObserver", "rx");
            handleUpdateTab(obj);
        }

        public void handleUpdateTab(Integer num) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/sellerMain/ScrollTab$$EventBinder$UpdateTabObserver", "rx");
            // Same null check as the first-position observer: a collected view makes the update a
            // no-op.
            ScrollTab view = (ScrollTab) this.reference.get();
            if (view != null) {
                view.updateTab(num);
            }
        }
    }
}
