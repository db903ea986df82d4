/*
 * Subscribes a VSSupplyListView to Integer events posted on the RxEvents bus under the "vs_switch"
 * key, and delivers each one on the Android main thread to the view's onTabIndex. The view is held
 * only through a weak reference, so once it is collected, events are dropped. The returned
 * UnBinder holds the subscription so the caller can cancel it.
 */
package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class VSSupplyListView$$EventBinder implements IEventBinder<VSSupplyListView>
{

    /**
     * The untyped target is cast directly, so any object that is not a VSSupplyListView throws
     * ClassCastException.
     */
    @Override
    public UnBinder binding(Object target){
        return bindView((VSSupplyListView)target);
    }

    public UnBinder bindView(VSSupplyListView target){
        UnBinder unBinder = new UnBinder();
        final WeakReference<VSSupplyListView> supplyListViewRef = new WeakReference<VSSupplyListView>(target);
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "vs_switch").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            public void call(java.lang.Integer params0) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSSupplyListView$$EventBinder$1", "rx");
            handleTabIndex(params0);
            }

        public void handleTabIndex(java.lang.Integer params0) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/feedView/VSSupplyListView$$EventBinder$1", "rx");
                VSSupplyListView view = supplyListViewRef.get();
                if(view != null){
                    view.onTabIndex(params0);
                }
            }
        }));

        return  unBinder;
    }

}
