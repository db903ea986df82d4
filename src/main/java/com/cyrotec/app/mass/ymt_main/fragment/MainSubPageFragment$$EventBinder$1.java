package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class MainSubPageFragment$$EventBinder$1 implements Action1<String> {
    final MainSubPageFragment$$EventBinder binder;
    final WeakReference fragmentRef;

    MainSubPageFragment$$EventBinder$1(final MainSubPageFragment$$EventBinder binder, final WeakReference fragmentRef) {
        this.binder = binder;
        this.fragmentRef = fragmentRef;
    }

    /**
     * Runs on the main thread, through observeOn in the binder.
     */
    @Override
    public void call(final String o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$1", "rx");
        this.onBannerEvent(o);
    }

    /**
     * The fragment is held weakly, so a banner event arriving after it has been collected is
     * ignored and does not keep it alive.
     */
    public void onBannerEvent(String msg) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$1", "rx");
        MainSubPageFragment obj$$ = (MainSubPageFragment) this.fragmentRef.get();
        if (obj$$ != null) {
            obj$$.onBannerVisible(msg);
        }
    }
}
