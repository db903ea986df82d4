package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Receives the "gif_quotes_broadcast" index. It holds the view only weakly, so a collected view is
 * skipped instead of being kept alive by the subscription.
 */
class MonentListDetailView$$EventBinder$1 implements Action1<Integer> {
    final MonentListDetailView$$EventBinder binder;
    final WeakReference viewReference;

    MonentListDetailView$$EventBinder$1(MonentListDetailView$$EventBinder binder, WeakReference weakReference) {
        this.binder = binder;
        this.viewReference = weakReference;
    }

    @Override
    public void call(Integer index) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/MonentListDetailView$$EventBinder$1", "rx");
        handleGif(index);
    }

    public void handleGif(Integer index) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/MonentListDetailView$$EventBinder$1", "rx");
        MonentListDetailView view = (MonentListDetailView) this.viewReference.get();
        if (view != null) {
            view.gifHandler(index);
        }
    }
}
