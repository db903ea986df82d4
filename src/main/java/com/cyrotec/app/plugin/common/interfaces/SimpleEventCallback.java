package com.cyrotec.app.plugin.common.interfaces;

/**
 * Gets the result of an action (for example a follow). The result is delivered to
 * onCallback(Boolean), which hands it on to onCallback(Object); a callback overrides either.
 */
public abstract class SimpleEventCallback<T> {

    public void onCallback(Boolean result) {
        onCallback((Object) result);
    }

    public void onCallback(Object result) {
    }
}
