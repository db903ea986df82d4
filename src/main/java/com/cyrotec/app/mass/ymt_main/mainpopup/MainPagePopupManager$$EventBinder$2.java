package com.cyrotec.app.mass.ymt_main.mainpopup;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Same pattern for "notify_update_visible_changed", forwarded to onUpdateDialogStateChanged, which
 * ends in onPopupStateChanged. Events after the manager is collected are dropped.
 */
class MainPagePopupManager$$EventBinder$2 implements Action1<Boolean> {

    final WeakReference managerRef;
    final MainPagePopupManager$$EventBinder owner;


    MainPagePopupManager$$EventBinder$2(MainPagePopupManager$$EventBinder owner, WeakReference ref){
        this.owner = owner;
        this.managerRef=ref;
    }

    @Override
    public void call(Boolean o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$2", "rx");
        handleValue(o);
    }

    public void handleValue(Boolean value) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$2", "rx");
        MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
        if (manager != null)
            manager.onUpdateDialogStateChanged(value);
    }
}
