/*
 * Subscribes a MainPageThumBannerView to MainPageDataPageStructEntity events tagged "dynamic_data"
 * on the shared RxEvents bus. binding packs the subscription into an UnBinder that the view can
 * unbind when it deactivates. Each event is moved to the Android main thread before reaching the
 * view, because getDynamicData rebinds the banner and changes view visibility. The view is reached
 * only through a WeakReference, so a collected view silently ignores further events.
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

public final class MainPageThumBannerView$$EventBinder implements IEventBinder<MainPageThumBannerView> {

    public UnBinder binding(MainPageThumBannerView view) {
        UnBinder binder = new UnBinder();
        WeakReference<MainPageThumBannerView> reference = new WeakReference<MainPageThumBannerView>(view);
        // observeOn comes before subscribe so that every delivery, including onDataChanged, runs
        // on the UI thread.
        binder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicDataObserver(this, reference)));

        return binder;
    }

    static class DynamicDataObserver implements Action1<MainPageDataPageStructEntity> {

        final MainPageThumBannerView$$EventBinder binder;
        final WeakReference reference;

        DynamicDataObserver(MainPageThumBannerView$$EventBinder view, WeakReference weakReference) {
            this.binder = view;
            this.reference = weakReference;
        }


        @Override
        public void call(MainPageDataPageStructEntity event) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$$EventBinder$DynamicDataObserver", "rx");
            onDataChanged(event);
        }

        public void onDataChanged(MainPageDataPageStructEntity event) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$$EventBinder$DynamicDataObserver", "rx");
            // reference.get() returns null once the view is gone, and the event is then discarded.
            MainPageThumBannerView view = (MainPageThumBannerView) reference.get();
            if (null != view) {
                view.getDynamicData(event);
            }
        }
    }
}
