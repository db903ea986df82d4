/*
 * Subscribes a `SelectLocationView` to String events on its `EVENT_SELECT_LOCATION` channel of
 * `RxEvents` and delivers them on the Android main thread to `setLocation`. The returned
 * `UnBinder` holds the subscription so the view can cancel it when it is hidden or loses focus.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class SelectLocationView$$EventBinder implements IEventBinder<SelectLocationView> {

    @Override
    public UnBinder binding(Object object) {
        return bindSubscriptions((SelectLocationView) object);
    }

    public UnBinder bindSubscriptions(final SelectLocationView target) {
        UnBinder unBinderSelectLocationView = new UnBinder();

        // The view is held weakly so this subscription does not keep it in memory.
        final WeakReference<SelectLocationView> reference = new WeakReference<>(target);
        unBinderSelectLocationView.add(RxEvents.getInstance().asObservable(String.class, SelectLocationView.EVENT_SELECT_LOCATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String location) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SelectLocationView$$EventBinder$1","rx");
                        SelectLocationView view = reference.get();
                        // Events arriving after the view has been collected are dropped.
                        if (view == null) {
                            return;
                        }
                        view.setLocation(location);
                    }
                }));

        return unBinderSelectLocationView;
    }
}
