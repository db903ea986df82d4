package com.cyrotec.app.plugin.common.ui.popup;

/**
 * Keeps the cover window now in use, so the page (its back key, its own clicks) can move it on or
 * close it.
 */
public class PopupCoverWindowManager {

    private static final PopupCoverWindowManager INSTANCE = new PopupCoverWindowManager();

    private PopupCoverWindow window;

    public static PopupCoverWindowManager getInstance() {
        return INSTANCE;
    }

    /** Replaces (and closes) the window in use; returns the new one to show. */
    public PopupCoverWindow setPopupCoverWindow(PopupCoverWindow window) {
        if (this.window != null && this.window != window) {
            this.window.dismiss();
        }
        this.window = window;
        return window;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void showNextCover() {
        if (window != null) {
            window.showNext();
        }
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
