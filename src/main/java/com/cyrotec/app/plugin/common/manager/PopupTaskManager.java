package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.rxbus.RxEvents;

/**
 * Keeps popups from stacking: while one popup is on screen, no other is shown. Each change is
 * posted as "notify_popup_visible_changed", which the home popup queue waits for.
 */
public class PopupTaskManager {

    private static final PopupTaskManager instance = new PopupTaskManager();
    private boolean showing;

    public static PopupTaskManager getInstance() {
        return instance;
    }

    public void onStatChanged(boolean showing) {
        this.showing = showing;
        RxEvents.getInstance().post("notify_popup_visible_changed", showing);
    }

    /** @return true when a popup must not be shown on the page now. */
    public boolean popupWhiteList(String pageName) {
        return showing;
    }
}
