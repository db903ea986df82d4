/*
 * Subscribes a BuyerMainPageFragment to RxEvents for ArrayList events tagged "action_main_page"
 * and moves delivery onto the Android main thread. It forwards each received list to the
 * fragment's mainPageStructUpdate. The returned UnBinder holds the subscription so the caller can
 * release it later.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.plugin.common.entity.MainPageStaticDataEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class BuyerMainPageFragment$$EventBinder implements IEventBinder<BuyerMainPageFragment> {

    @Override
    public UnBinder binding(Object host) {
        return bindEvents((BuyerMainPageFragment) host);
    }

    public UnBinder bindEvents(final BuyerMainPageFragment fragment) {
        UnBinder unBinder = new UnBinder();

        unBinder.add(RxEvents.getInstance().asObservable(ArrayList.class, new String[]{"action_main_page"})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList>() {
                    @Override
                    public void call(ArrayList argument) {
                        dispatchMainPageStruct(argument);
                    }

                    public void dispatchMainPageStruct(ArrayList tabEntities) {
                        // The cast is unchecked, so the list's elements are taken to be
                        // MainPageStaticDataEntity without any check at this point.
                        fragment.mainPageStructUpdate((ArrayList<MainPageStaticDataEntity>) tabEntities);
                    }
                }));


        return unBinder;

    }
}
