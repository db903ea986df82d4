package com.cyrotec.app.router;

import android.content.Intent;

/**
 * An Intent of the app's own broadcasts and pages.
 */
public class YMTIntent extends Intent {

    public YMTIntent() {
    }

    public YMTIntent(String action) {
        super(action);
    }
}
