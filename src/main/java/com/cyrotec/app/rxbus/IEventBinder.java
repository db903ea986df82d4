package com.cyrotec.app.rxbus;

import java.lang.reflect.Method;

/**
 * Made for each class with event handlers as {@code <Class>$$EventBinder}: subscribes the target's
 * handlers to their tags on RxEvents and returns the UnBinder that holds the subscriptions.
 * A binder declares binding() either with Object or with its target's own type; the default here
 * hands on to the typed one.
 */
public interface IEventBinder<T> {

    default UnBinder binding(Object target) {
        for (Method m : getClass().getMethods()) {
            if (m.getName().equals("binding") && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] != Object.class && m.getParameterTypes()[0].isInstance(target)) {
                try {
                    return (UnBinder) m.invoke(this, target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new UnBinder();
    }

    default UnBinder bindView(T target) {
        return binding(target);
    }
}
