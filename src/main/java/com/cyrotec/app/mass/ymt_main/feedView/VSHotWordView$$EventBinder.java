package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class VSHotWordView$$EventBinder implements IEventBinder<VSHotWordView> {

    @Override
    public UnBinder binding(Object container) {
        return bindView((VSHotWordView) container);
    }

    /**
     * Listens for HashMap events tagged "vs_dynamic_data_change". Delivery is moved to the main
     * thread because getDynamicData rebuilds views.
     */
    public UnBinder bindView(VSHotWordView container) {
        UnBinder unBinder = new UnBinder();
        VSHotWordView obj = container;
        WeakReference reference = new WeakReference(obj);
        unBinder.add(RxEvents.getInstance().asObservable(HashMap.class, new String[]{"vs_dynamic_data_change"})

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VSHotWordView$$EventBinder$1(this, reference)));
        // The caller owns this UnBinder. Unbinding it ends the subscription.
        return unBinder;
    }

}
