package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Forwards bus payloads to the view. It holds the view weakly, so the subscription alone does not
 * keep the view alive.
 */
class MainPageCategoryAreaView$$EventBinder$1 implements Action1 {
    final MainPageCategoryAreaView$$EventBinder binder;
    final WeakReference viewRef;

    MainPageCategoryAreaView$$EventBinder$1(MainPageCategoryAreaView$$EventBinder binder, WeakReference viewRef) {
        this.binder = binder;
        this.viewRef = viewRef;
    }

    public void dispatchDynamicData(HashMap dynamicData) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$EventBinder$1", "rx");
        // If the view has already been collected, the payload is dropped.
        MainPageCategoryAreaView view = (MainPageCategoryAreaView) viewRef.get();
        if (view != null) {
            view.getDynamicData(dynamicData);
        }
    }

    public void call(Object dynamicData) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategoryAreaView$$EventBinder$1", "rx");
        dispatchDynamicData((HashMap) dynamicData);
    }
}
