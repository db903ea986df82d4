/*
 * Connects a MainSubPageFragment to two event-bus streams: "banner_visible" events carrying a
 * String and "new_main_change_list" events carrying a MainPageListTitleEntity. Each stream is
 * observed on the Android main thread and handed to a small Action1. That Action1 looks the
 * fragment up through a shared WeakReference and passes the payload to onBannerVisible or
 * onMainChangeList. Both subscriptions are collected in one UnBinder, which the caller must keep
 * and unbind to stop delivery.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainSubPageFragment$$EventBinder implements IEventBinder<MainSubPageFragment> {
    @Override
    public UnBinder binding(final Object target) {
        // The target is cast without a check, so passing anything other than a MainSubPageFragment
        // throws ClassCastException.
        return this.bindFragment((MainSubPageFragment) target);
    }

    public UnBinder bindFragment(final MainSubPageFragment fragment) {
        final UnBinder binder = new UnBinder();
        // Both actions share this weak reference, so the subscriptions do not keep the fragment
        // reachable; once it is collected, events are dropped without error.
        final WeakReference fragmentRef = new WeakReference(fragment);
        binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"banner_visible"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new BannerVisibleAction(this, fragmentRef)));
        binder.add(RxEvents.getInstance().asObservable(MainPageListTitleEntity.class, new String[]{"new_main_change_list"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChangeListAction(this, fragmentRef)));
        return binder;
    }

    /**
     * Passes each banner event string unchanged to onBannerVisible while the fragment is still
     * reachable.
     */
    static class BannerVisibleAction implements Action1<String> {
        final MainSubPageFragment$$EventBinder binder;
        final WeakReference fragmentRef;

        BannerVisibleAction(final MainSubPageFragment$$EventBinder binder, final WeakReference fragmentRef) {
            this.binder = binder;
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void call(final String o) {
            // ThreadMonitor.preRunAction is called with this class path and the "rx" tag before
            // the handler runs; onBannerEvent calls it again, so each event reaches it twice.
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$BannerVisibleAction", "rx");
            this.onBannerEvent(o);
        }

        public void onBannerEvent(String msg) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$BannerVisibleAction", "rx");
            // A null result means the fragment has been garbage-collected, and then the event has
            // no effect.
            MainSubPageFragment boundFragment = (MainSubPageFragment) this.fragmentRef.get();
            if (boundFragment != null) {
                boundFragment.onBannerVisible(msg);
            }
        }
    }

    /**
     * Same pattern as BannerVisibleAction, delivering the selected list title to onMainChangeList.
     */
    static class ChangeListAction implements Action1<MainPageListTitleEntity> {
        final MainSubPageFragment$$EventBinder binder;
        final WeakReference fragmentRef;

        ChangeListAction(final MainSubPageFragment$$EventBinder binder, final WeakReference fragmentRef) {
            this.binder = binder;
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void call(final MainPageListTitleEntity o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$ChangeListAction", "rx");
            this.onChangeListEvent(o);
        }

        public void onChangeListEvent(MainPageListTitleEntity data) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/fragment/MainSubPageFragment$$EventBinder$ChangeListAction", "rx");
            MainSubPageFragment boundFragment = (MainSubPageFragment) this.fragmentRef.get();
            if (boundFragment != null) {
                boundFragment.onMainChangeList(data);
            }
        }
    }
}
