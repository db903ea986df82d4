package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handler for dynamic_data events carrying a MainPageDataPageStructEntity. It holds the view only
 * weakly, so the subscription never keeps a detached view alive.
 */
class MainPageMatrixRedPointView$$EventBinder$1 implements Action1<MainPageDataPageStructEntity> {
    final MainPageMatrixRedPointView$$EventBinder binder;
    final WeakReference viewRef;

    MainPageMatrixRedPointView$$EventBinder$1(MainPageMatrixRedPointView$$EventBinder mainPageMatrixRedPointView$$EventBinder, WeakReference weakReference) {
        this.binder = mainPageMatrixRedPointView$$EventBinder;
        this.viewRef = weakReference;
    }

    public void call(MainPageDataPageStructEntity obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$$EventBinder$1", "rx");
        onDataChanged(obj);
    }

    public void onDataChanged(MainPageDataPageStructEntity mainPageDataPageStructEntity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageMatrixRedPointView$$EventBinder$1", "rx");
        // If the view has already been collected, the event is dropped.
        MainPageMatrixRedPointView view = (MainPageMatrixRedPointView) this.viewRef.get();
        if (view != null) {
            view.getDynamicData(mainPageDataPageStructEntity);
        }
    }
}
