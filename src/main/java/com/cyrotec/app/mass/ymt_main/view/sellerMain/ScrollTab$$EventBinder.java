package com.cyrotec.app.mass.ymt_main.view.sellerMain;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Event binder
 */
public final class ScrollTab$$EventBinder implements IEventBinder<ScrollTab> {
    @Override
    public UnBinder binding(Object target) {
        return bindTo((ScrollTab) target);
    }

    /**
     * Both subscriptions share one weak reference and one UnBinder, so a single unbind ends both.
     */
    public UnBinder bindTo(final ScrollTab target) {

        UnBinder unBinder = new UnBinder();
        WeakReference reference = new WeakReference(target);

        // List-position events are moved to the main thread. Update-tab events below run on the
        // thread that posts them.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "seller_first_position")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ScrollTab$$EventBinder$1(this, reference)));

        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "seller_update_tab")
            .observeOn(Schedulers.immediate())
            .subscribe(new ScrollTab$$EventBinder$2(this, reference)));

        return unBinder;

    }
}
