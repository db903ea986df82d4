package com.cyrotec.app.mass.ymt_main.mainpopup;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Same pattern for "notify_red_visible_changed". It goes through onRedPacketStateChanged and
 * onUpdateDialogStateChanged to onPopupStateChanged, so all three tags advance the same queue.
 */
class MainPagePopupManager$$EventBinder$3 implements Action1<Boolean> {

    final WeakReference managerRef;
    final MainPagePopupManager$$EventBinder owner;


    MainPagePopupManager$$EventBinder$3(MainPagePopupManager$$EventBinder owner, WeakReference ref){
        this.owner = owner;
        this.managerRef=ref;
    }

    @Override
    public void call(Boolean o) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$3", "rx");
        handleValue(o);
    }

    public void handleValue(Boolean value) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$3", "rx");
        MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
        if (manager != null)
            manager.onRedPacketStateChanged(value);
    }
}
