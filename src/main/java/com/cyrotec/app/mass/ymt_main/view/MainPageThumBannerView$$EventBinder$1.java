package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Delivers bus entities to the banner's getDynamicData.
 */
class MainPageThumBannerView$$EventBinder$1 implements Action1<MainPageDataPageStructEntity> {

    final MainPageThumBannerView$$EventBinder binder;
    final WeakReference reference;

    MainPageThumBannerView$$EventBinder$1(MainPageThumBannerView$$EventBinder view, WeakReference weakReference) {
        this.binder = view;
        this.reference = weakReference;
    }


    @Override
    public void call(MainPageDataPageStructEntity event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$$EventBinder$1", "rx");
        onDataChanged(event);
    }

    public void onDataChanged(MainPageDataPageStructEntity event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageThumBannerView$$EventBinder$1", "rx");
        // The banner is held weakly, so this subscription never keeps it alive; events that arrive
        // after it is collected are dropped.
        MainPageThumBannerView view = (MainPageThumBannerView) reference.get();
        if (null != view) {
            view.getDynamicData(event);
        }
    }
}
