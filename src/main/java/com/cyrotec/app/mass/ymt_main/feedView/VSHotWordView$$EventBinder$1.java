package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * Subscriber for dynamic data events. The view is held only weakly, so the subscription does not
 * keep a discarded view alive.
 */
class VSHotWordView$$EventBinder$1 implements Action1<HashMap>{
    final VSHotWordView$$EventBinder binder;
    final WeakReference reference;
    VSHotWordView$$EventBinder$1(VSHotWordView$$EventBinder binder, WeakReference reference) {
        this.binder = binder;
        this.reference = reference;
    }
    @Override
    public void call(HashMap o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$$EventBinder$1","rx");
        onEvent(o);
    }

    public void onEvent(HashMap o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSHotWordView$$EventBinder$1","rx");
        // Once the view has been collected, the event is dropped without effect.
        VSHotWordView view = (VSHotWordView) reference.get();
        if (view != null)
            view.getDynamicData(o);
    }
}
