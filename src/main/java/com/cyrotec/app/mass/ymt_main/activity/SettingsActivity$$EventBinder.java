/*
 * Subscribes a SettingsActivity to the RxEvents bus topic "upload_file_result_changed" and hands
 * each message, on the Android main thread, to its onUploadStatusChanged. bind returns an UnBinder
 * that holds the subscription, and the activity is reached only through a weak reference.
 */
package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public  final class SettingsActivity$$EventBinder implements IEventBinder<SettingsActivity> {

    @Override
    public  UnBinder binding(Object t) {
        return bind((SettingsActivity) t);
    }

    public  UnBinder bind(final SettingsActivity t) {
       UnBinder unBinder = new UnBinder();
       // The weak reference lets the activity be collected while it is still subscribed; later
       // messages then find null and are dropped.
       final WeakReference reference = new WeakReference(t);
       // Delivery is moved to the main thread because the handler changes views.
       unBinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"upload_file_result_changed"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public  void call(Object msg) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/activity/SettingsActivity$$EventBinder$1", "rx");
                SettingsActivity activity = (SettingsActivity) reference.get();
                if(activity !=null)
                    activity.onUploadStatusChanged(msg);
            }
        }));
        return unBinder;
    }
}
