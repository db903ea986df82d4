package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class MainPageTopLineViewV2$$EventBinder$1 implements Action1<String> {
    final /* synthetic */ MainPageTopLineViewV2$$EventBinder binder;
    final /* synthetic */ WeakReference reference;

    MainPageTopLineViewV2$$EventBinder$1(MainPageTopLineViewV2$$EventBinder mainPageTopLineViewV2_$$EventBinder, WeakReference weakReference) {
        this.binder = mainPageTopLineViewV2_$$EventBinder;
        this.reference = weakReference;
    }

    /**
     * A payload that is not a String throws ClassCastException here.
     */
    public void call(String obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2$$EventBinder$1", "rx");
        handleEvent((String) obj);
    }

    /**
     * Runs on the main thread. The weak reference lets the view be collected, and then the event
     * is dropped.
     */
    public void handleEvent(String str) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTopLineViewV2$$EventBinder$1", "rx");
        MainPageTopLineViewV2 view = (MainPageTopLineViewV2) reference.get();
        if (view != null) {
            view.refresh(str);
        }
    }
}
