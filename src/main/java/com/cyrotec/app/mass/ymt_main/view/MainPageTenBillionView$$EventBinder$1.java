package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Forwards each HashMap event from the bus to the view's getDynamicData.
 */
class MainPageTenBillionView$$EventBinder$1 implements Action1<HashMap> {

    final MainPageTenBillionView$$EventBinder binder;
    final WeakReference reference;

    MainPageTenBillionView$$EventBinder$1(MainPageTenBillionView$$EventBinder view, WeakReference weakReference) {
        this.binder = view;
        this.reference = weakReference;
    }


    @Override
    public void call(HashMap hashMap) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$EventBinder$1", "rx");
        onDataChanged(hashMap);
    }

    public void onDataChanged(HashMap event) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTenBillionView$$EventBinder$1", "rx");
        // The view is held weakly so this subscription never keeps it alive; events that arrive
        // after it is collected are dropped.
        MainPageTenBillionView view = (MainPageTenBillionView) reference.get();
        if (null != view) {
            view.getDynamicData(event);
        }
    }
}
