package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Forwards each "dynamic_data_change" payload to the view's getDynamicData.
 */
class MainPageVerticalAreaView$$EventBinder$1 implements Action1<HashMap> {

    final MainPageVerticalAreaView$$EventBinder binder;
    final WeakReference reference;

    MainPageVerticalAreaView$$EventBinder$1(
            final MainPageVerticalAreaView$$EventBinder binder
            ,final WeakReference reference) {
        this.binder = binder;
        this.reference = reference;
    }

    @Override
    public void call(HashMap value) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$$EventBinder$1", "rx");
        onDynamicData(value);
    }

    public void onDynamicData(HashMap value) {
ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageVerticalAreaView$$EventBinder$1", "rx");
        // If the view has already been collected, the event is dropped silently and not queued;
        // nothing else is done with it.
        MainPageVerticalAreaView view = (MainPageVerticalAreaView) reference.get();
        if (view != null) {
            view.getDynamicData(value);
        }
    }
}
