package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

/**
 * Receives "dynamic_data" events for a diamond area view. It holds the view only through a weak
 * reference, so the subscription does not keep the view alive.
 */
class MainPageDiamondAreaView$$EventBinder$1 implements rx.functions.Action1<com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity> {
    final  MainPageDiamondAreaView$$EventBinder binder;
    final  WeakReference reference;

    public void call(MainPageDataPageStructEntity paramArg) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$$EventBinder$1", "rx");
        dispatchDynamicData((MainPageDataPageStructEntity) paramArg);
    }

    public void dispatchDynamicData(MainPageDataPageStructEntity pageStructEntity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageDiamondAreaView$$EventBinder$1", "rx");

        // When the view has already been collected, the event is dropped.
        MainPageDiamondAreaView view = (MainPageDiamondAreaView) reference.get();
        if (view != null)
            view.getDynamicData(pageStructEntity);
    }

    MainPageDiamondAreaView$$EventBinder$1(MainPageDiamondAreaView$$EventBinder property, WeakReference weakReference) {
        binder = property;
        reference = weakReference;
    }
}
