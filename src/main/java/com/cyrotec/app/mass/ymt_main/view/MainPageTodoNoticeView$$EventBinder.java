/*
 * Connects a MainPageTodoNoticeView to the RxEvents bus. Binding subscribes to
 * MainPageDataPageStructEntity events and returns an UnBinder that holds the subscription, and
 * delivery continues until the caller unbinds it. The view is reached only through a
 * WeakReference, so the subscription does not keep it reachable.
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

/**
 * 订阅 "dynamic_data" 事件并在主线程分发给 MainPageTodoNoticeView
 */
public final class MainPageTodoNoticeView$$EventBinder implements IEventBinder<MainPageTodoNoticeView> {
    public UnBinder binding(MainPageTodoNoticeView target) {
        // Delegates to a, which does the actual subscription.
        return a(target);
    }
    public UnBinder a(final MainPageTodoNoticeView target){
        final UnBinder unBinder = new UnBinder();
        // Created once per binding and captured by the subscriber below.
        final WeakReference<MainPageTodoNoticeView> ref = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance().asObservable(MainPageDataPageStructEntity.class, new String[]{"dynamic_data"}).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(new Action1<MainPageDataPageStructEntity>() {
            @Override
            public void call(MainPageDataPageStructEntity entity) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTodoNoticeView$$EventBinder$1", "rx");
                // Both call and dispatchDynamicData invoke preRunAction, so each delivery records
                // it twice.
                dispatchDynamicData(entity);
            }
            public void dispatchDynamicData(MainPageDataPageStructEntity entity) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/view/MainPageTodoNoticeView$$EventBinder$1", "rx");
            MainPageTodoNoticeView view = ref.get();
            // An event that arrives after the view has been collected is dropped silently.
            if(view != null){
                view.getDynamicData(entity);
            }
        }
        }));
        return unBinder;
    }

}
