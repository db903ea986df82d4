package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "vs_switch" events. It holds the activity only weakly, so the subscription does not keep
 * a closed page alive.
 */
class MainVerticalSearchActivity$$EventBinder$1 implements Action1<Integer> {
    final WeakReference activityRef;
    final MainVerticalSearchActivity$$EventBinder binder;

    MainVerticalSearchActivity$$EventBinder$1(MainVerticalSearchActivity$$EventBinder eventbinder, WeakReference weakreference) {
        binder = eventbinder;
        activityRef = weakreference;
    }

    @Override
    public void call(Integer obj) {
        ThreadMonitor.preRunAction( "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity$$EventBinder$1","rx");
        onTabIndexEvent(obj);
    }

    public void onTabIndexEvent(Integer integer) {
        ThreadMonitor.preRunAction( "com/cyrotec/app/mass/ymt_main/activity/MainVerticalSearchActivity$$EventBinder$1","rx");
        // Events that arrive after the activity has been collected are dropped.
        MainVerticalSearchActivity activity = (MainVerticalSearchActivity) activityRef.get();
        if (activity != null)
            activity.onTabIndex(integer);
    }
}
