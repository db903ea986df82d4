package com.cyrotec.app.plugin.common.manager;

/**
 * Keeps popups from stacking: while one popup is on screen, no other is shown.
 */
public class PopupTaskManager {

    private static final PopupTaskManager instance = new PopupTaskManager();
    private boolean showing;

    public static PopupTaskManager getInstance() {
        return instance;
    }

    public void onStatChanged(boolean showing) {
        this.showing = showing;
    }

    /** @return true when a popup must not be shown on the page now. */
    public boolean popupWhiteList(String pageName) {
        return showing;
    }
}
