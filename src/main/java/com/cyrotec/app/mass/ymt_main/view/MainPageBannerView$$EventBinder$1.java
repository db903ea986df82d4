package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Rx subscriber for "dynamic_data". It holds the banner weakly so the subscription does not keep
 * the view alive.
 */
class MainPageBannerView$$EventBinder$1 implements Action1<MainPageDataPageStructEntity> {
    final MainPageBannerView$$EventBinder binder;
    final WeakReference viewRef;

    MainPageBannerView$$EventBinder$1(MainPageBannerView$$EventBinder binder, WeakReference viewRef) {
        this.binder = binder;
        this.viewRef = viewRef;
    }

    @Override
    public void call(MainPageDataPageStructEntity entity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBannerView$$EventBinder$1", "rx");
        onDynamicData(entity);
    }

    public void onDynamicData(MainPageDataPageStructEntity entity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageBannerView$$EventBinder$1", "rx");
        // Does nothing once the view has been collected.
        Object view = viewRef.get();
        if (view != null) {
            ((MainPageBannerView) view).getDynamicData(entity);
        }
    }
}
