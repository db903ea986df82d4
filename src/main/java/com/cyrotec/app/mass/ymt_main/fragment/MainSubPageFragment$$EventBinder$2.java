package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class MainSubPageFragment$$EventBinder$2 implements Action1<MainPageListTitleEntity> {
    final MainSubPageFragment$$EventBinder binder;
    final WeakReference fragmentRef;

    MainSubPageFragment$$EventBinder$2(final MainSubPageFragment$$EventBinder binder, final WeakReference fragmentRef) {
        this.binder = binder;
        this.fragmentRef = fragmentRef;
    }

    /**
     * Delivered on the main thread, through observeOn in the binder.
     */
    @Override
    public void call(final MainPageListTitleEntity o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$2", "rx");
        this.onChangeListEvent(o);
    }

    /**
     * The weak reference lets the fragment be collected; list-change events that arrive after that
     * are silently dropped.
     */
    public void onChangeListEvent(MainPageListTitleEntity data) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$2", "rx");
        MainSubPageFragment obj$$ = (MainSubPageFragment) this.fragmentRef.get();
        if (obj$$ != null) {
            obj$$.onMainChangeList(data);
        }
    }
}
