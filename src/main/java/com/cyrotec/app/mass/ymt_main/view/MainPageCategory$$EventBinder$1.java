package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class MainPageCategory$$EventBinder$1 implements Action1<MainPageDataPageStructEntity> {
    /**
     * Holds the view weakly so a live subscription does not keep a detached view in memory.
     */
    final WeakReference tmpCategoryRef;
    final MainPageCategory$$EventBinder tmpBinder;

    MainPageCategory$$EventBinder$1(MainPageCategory$$EventBinder binder, WeakReference reference) {
        tmpBinder = binder;
        tmpCategoryRef = reference;
    }

    public void call(MainPageDataPageStructEntity o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategory$$EventBinder$1", "rx");
        onDynamicData((MainPageDataPageStructEntity) o);
    }

    public void onDynamicData(MainPageDataPageStructEntity pageData) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageCategory$$EventBinder$1", "rx");
        // Events that arrive after the view has been collected are dropped.
        MainPageCategory view = (MainPageCategory) tmpCategoryRef.get();
        if (view != null) {
            view.getDynamicData(pageData);
        }
    }
}
