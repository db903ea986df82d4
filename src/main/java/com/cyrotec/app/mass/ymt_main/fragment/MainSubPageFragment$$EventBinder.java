package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.MainPageListTitleEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;

public final class MainSubPageFragment$$EventBinder implements IEventBinder<MainSubPageFragment> {
    @Override
    public UnBinder binding(final Object target) {
        return this.bindFragment((MainSubPageFragment) target);
    }

    /**
     * Subscribes the fragment to "banner_visible" and "new_main_change_list" on the main thread.
     * The returned UnBinder holds both subscriptions, and onDestroy unbinds them.
     */
    public UnBinder bindFragment(final MainSubPageFragment fragment) {
        final UnBinder binder = new UnBinder();
        final WeakReference fragmentRef = new WeakReference(fragment);
        binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"banner_visible"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainSubPageFragment$$EventBinder$1(this, fragmentRef)));
        binder.add(RxEvents.getInstance().asObservable(MainPageListTitleEntity.class, new String[]{"new_main_change_list"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainSubPageFragment$$EventBinder$2(this, fragmentRef)));
        return binder;
    }
}
