/*
 * Subscribes a SellerPageGuideSingleBtnView to MainPageDataPageStructEntity events posted on the
 * RxEvents bus under the "dynamic_data" tag, and hands each one to the view's getDynamicData on
 * the Android main thread. The subscriber holds the view only through a WeakReference, so events
 * that arrive after the view is collected are dropped. The returned UnBinder carries the
 * subscription, and delivery continues until the caller unbinds it.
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

public final class SellerPageGuideSingleBtnView$$EventBinder implements IEventBinder<SellerPageGuideSingleBtnView> {
        /**
         * Delegates to bind, so both entry points produce the same single subscription.
         */
        public UnBinder binding(SellerPageGuideSingleBtnView obj) {
                return bind(obj);
        }

        public UnBinder bind(final SellerPageGuideSingleBtnView owner) {
                final UnBinder unBinder = new UnBinder();
                final WeakReference<SellerPageGuideSingleBtnView> reference =  new WeakReference<SellerPageGuideSingleBtnView>(owner);

                // Events are switched to the main thread because getDynamicData changes view text
                // and visibility.
                unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, "dynamic_data")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainPageDataPageStructEntity>() {
                        @Override
                                public void call(MainPageDataPageStructEntity object) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView$$EventBinder$1","rx");
                                        onEntityReceived(object);
                        }
                        public void onEntityReceived(MainPageDataPageStructEntity object){
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/SellerPageGuideSingleBtnView$$EventBinder$1","rx");
                                // The reference is empty once the view has been collected, and the
                                // event is then ignored.
                                SellerPageGuideSingleBtnView view = reference.get();
                                if (view != null) {
                                        view.getDynamicData(object);
                                }
                        }
                }));

                return unBinder;
        }
}
