package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Handler for dynamic_data_change events. It holds the view only weakly, so an open subscription
 * never keeps a detached view alive.
 */
class MainPageImageViewItem$$EventBinder$1 implements Action1<HashMap> {
    final MainPageImageViewItem$$EventBinder binder;
    final WeakReference viewRef;

    MainPageImageViewItem$$EventBinder$1(MainPageImageViewItem$$EventBinder mainPageImageViewItem$$EventBinder, WeakReference weakReference) {
        this.binder = mainPageImageViewItem$$EventBinder;
        this.viewRef = weakReference;
    }

    public void call(HashMap obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem$$EventBinder$1", "rx");
        onDataChanged(obj);
    }

    public void onDataChanged(HashMap hashMap) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageImageViewItem$$EventBinder$1", "rx");
        // If the view has already been collected, the event is dropped.
        MainPageImageViewItem view = (MainPageImageViewItem) this.viewRef.get();
        if (view != null) {
            view.getDynamicData(hashMap);
        }
    }
}
