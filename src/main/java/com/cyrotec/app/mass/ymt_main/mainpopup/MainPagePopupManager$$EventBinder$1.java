package com.cyrotec.app.mass.ymt_main.mainpopup;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Handles "notify_popup_visible_changed" on the main thread. The manager is held weakly, so events
 * after it is collected are dropped. call reports to ThreadMonitor, then handleValue reports
 * again.
 */
class MainPagePopupManager$$EventBinder$1 implements Action1<Boolean> {

    final WeakReference managerRef;
    final MainPagePopupManager$$EventBinder owner;


    MainPagePopupManager$$EventBinder$1(MainPagePopupManager$$EventBinder owner, WeakReference ref){
        this.owner = owner;
        this.managerRef=ref;
    }

    @Override
    public void call(Boolean o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$1", "rx");
        handleValue(o);
    }

    public void handleValue(Boolean value) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$1", "rx");
        MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
        if (manager != null)
            manager.onPopupStateChanged(value);
    }
}
