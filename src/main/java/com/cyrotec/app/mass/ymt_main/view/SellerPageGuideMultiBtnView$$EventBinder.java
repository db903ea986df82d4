/*
 * Subscribes a SellerPageGuideMultiBtnView to MainPageDataPageStructEntity events posted under the
 * "dynamic_data" tag and hands each one to its getDynamicData on the Android main thread. binding
 * casts the untyped target and delegates to bindEvents. bindEvents returns an UnBinder holding the
 * subscription, which the caller uses to cancel it.
 */
package com.cyrotec.app.mass.ymt_main.view;

import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class SellerPageGuideMultiBtnView$$EventBinder implements IEventBinder<SellerPageGuideMultiBtnView> {
	@Override
	public UnBinder binding(Object target) {
		return bindEvents((SellerPageGuideMultiBtnView) target);
	}

	public UnBinder bindEvents(SellerPageGuideMultiBtnView target) {
        UnBinder unBinder = new UnBinder();
        // The view is held weakly so an active subscription does not keep it alive; once it is
        // collected, get returns null and later events are dropped.
        final WeakReference<SellerPageGuideMultiBtnView> holder = new WeakReference<>(target);
         // observeOn moves delivery to the main thread because getDynamicData changes views.
         unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MainPageDataPageStructEntity>() {
            @Override
            public void call(MainPageDataPageStructEntity bean) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SellerPageGuideMultiBtnView$$EventBinder$1", "rx");
                SellerPageGuideMultiBtnView view = holder.get();
                if (view == null)
                    return;
                view.getDynamicData(bean);
            }
        }));

        return unBinder;
	}
}
