/*
 * Subscribes a MainPagePopupManager to three Boolean events on the RxEvents bus:
 * notify_popup_visible_changed, notify_update_visible_changed and notify_red_visible_changed. Each
 * value is handed, on the Android main thread, to the manager's matching state handler. All three
 * actions reach the manager through one shared WeakReference, so the subscriptions alone do not
 * keep it reachable, and an event that arrives after it is collected is dropped. The UnBinder
 * returned by bindTo holds the three subscriptions so they can be released together.
 */
package com.cyrotec.app.mass.ymt_main.mainpopup;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MainPagePopupManager$$EventBinder implements IEventBinder<MainPagePopupManager> {

    public MainPagePopupManager$$EventBinder() {
    }

    /**
     * Untyped entry point for the bus. The cast means any argument that is not a
     * MainPagePopupManager throws ClassCastException before anything is subscribed.
     */
    @Override
    public UnBinder binding(Object bindable) {
        return bindTo((MainPagePopupManager) bindable);
    }

    public UnBinder bindTo(MainPagePopupManager bindable) {
        UnBinder unBinder = new UnBinder();
        // Created once and shared by the three actions, so all of them see the same referent and
        // all go quiet together once it is cleared.
        final WeakReference binderRef = new WeakReference<>(bindable);
        // observeOn moves delivery to the main thread, where the manager's handlers go on to
        // inspect the current activity's fragments and start popups.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_popup_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new PopupVisibleChangedAction(this, binderRef)));
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_update_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new UpdateVisibleChangedAction(this, binderRef)));
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "notify_red_visible_changed").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RedPacketVisibleChangedAction(this, binderRef)));
        // The caller owns this UnBinder, which is the only handle to the three subscriptions
        // created above.
        return unBinder;
    }

    /**
     * Passes both true and false on to onPopupStateChanged, and the manager decides what each
     * value means.
     */
    static class PopupVisibleChangedAction implements Action1<Boolean> {

        final WeakReference managerRef;
        final MainPagePopupManager$$EventBinder owner;


        PopupVisibleChangedAction(MainPagePopupManager$$EventBinder owner, WeakReference ref){
            this.owner = owner;
            this.managerRef=ref;
        }

        @Override
        public void call(Boolean o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$PopupVisibleChangedAction", "rx");
            handleValue(o);
        }

        public void handleValue(Boolean value) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$PopupVisibleChangedAction", "rx");
            // get() returns null once the manager has been collected, and in that case the value
            // is silently ignored.
            MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
            if (manager != null)
                manager.onPopupStateChanged(value);
        }
    }

    static class UpdateVisibleChangedAction implements Action1<Boolean> {

        final WeakReference managerRef;
        final MainPagePopupManager$$EventBinder owner;


        UpdateVisibleChangedAction(MainPagePopupManager$$EventBinder owner, WeakReference ref){
            this.owner = owner;
            this.managerRef=ref;
        }

        @Override
        public void call(Boolean o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$UpdateVisibleChangedAction", "rx");
            handleValue(o);
        }

        public void handleValue(Boolean value) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$UpdateVisibleChangedAction", "rx");
            MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
            // Update dialog values end up in the same close handling as ordinary popups, by way of
            // onUpdateDialogStateChanged.
            if (manager != null)
                manager.onUpdateDialogStateChanged(value);
        }
    }

    static class RedPacketVisibleChangedAction implements Action1<Boolean> {

        final WeakReference managerRef;
        final MainPagePopupManager$$EventBinder owner;


        RedPacketVisibleChangedAction(MainPagePopupManager$$EventBinder owner, WeakReference ref){
            this.owner = owner;
            this.managerRef=ref;
        }

        @Override
        public void call(Boolean o) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$RedPacketVisibleChangedAction", "rx");
            handleValue(o);
        }

        public void handleValue(Boolean value) {
            ThreadMonitor.preRunAction("com/cyrotec/app/mass/ymt_main/mainpopup/MainPagePopupManager$$EventBinder$RedPacketVisibleChangedAction", "rx");
            MainPagePopupManager manager = (MainPagePopupManager) managerRef.get();
            // Red packet values also funnel into onPopupStateChanged, through
            // onUpdateDialogStateChanged.
            if (manager != null)
                manager.onRedPacketStateChanged(value);
        }
    }
}
