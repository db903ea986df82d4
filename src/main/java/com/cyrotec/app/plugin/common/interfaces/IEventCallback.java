package com.cyrotec.app.plugin.common.interfaces;

/**
 * An event sent to a receiver that answers it: the sender makes it with the event and says in
 * onCallback what to do with the answer.
 */
public abstract class IEventCallback<E, R> {

    private final E event;

    protected IEventCallback(E event) {
        this.event = event;
    }

    public E getEvent() {
        return event;
    }

    public abstract void onCallback(R result);
}
