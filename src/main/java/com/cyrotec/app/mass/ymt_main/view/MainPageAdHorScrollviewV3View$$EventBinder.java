/*
 * Subscribes a MainPageAdHorScrollviewV3View to MainPageDataPageStructEntity events posted on
 * RxEvents under the "dynamic_data" tag, and passes each one to the view's getDynamicData on the
 * Android main thread. binding delegates to bindView, which returns an UnBinder holding the
 * subscription; the view calls unbind on it to stop delivery.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPageAdHorScrollviewV3View$$EventBinder implements IEventBinder<MainPageAdHorScrollviewV3View> {
    public UnBinder binding(MainPageAdHorScrollviewV3View target) {
        return bindView(target);
    }

    public UnBinder bindView(final MainPageAdHorScrollviewV3View target) {
        final UnBinder unBinder = new UnBinder();
        // Holding the view weakly means the subscription alone does not keep it alive; if the view
        // has been collected, dispatchData drops the event.
        final WeakReference<MainPageAdHorScrollviewV3View> reference = new WeakReference<MainPageAdHorScrollviewV3View>(target);

        // observeOn switches delivery to the main thread because getDynamicData rebuilds child
        // views.
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, "dynamic_data")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                    @Override
                    public void call(final MainPageDataPageStructEntity arg) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$$EventBinder$1", "rx");
                        dispatchData(arg);
                    }

                    void dispatchData(final MainPageDataPageStructEntity arg) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageAdHorScrollviewV3View$$EventBinder$1", "rx");
                        MainPageAdHorScrollviewV3View view = reference.get();
                        if (view != null) {
                            view.getDynamicData(arg);
                        }
                    }
                }));


        return unBinder;
    }
}
