/*
 * Finds a member by name, starting at the target's runtime class and walking up the superclass
 * chain, and makes it accessible before use. Field reads and writes share findField, while
 * invokeMethod scans the declared methods itself. Checked reflection failures are wrapped with the
 * member's name.
 */
package com.cyrotec.app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls private members of framework classes, looking through the superclasses.
 * A member that cannot be found or reached throws IllegalStateException.
 */
public class ReflectUtil {

    public static Object getFieldValue(Object target, String name) {
        try {
            return findField(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    public static void setFieldValue(Object target, String name, Object value) {
        try {
            findField(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot write " + name, e);
        }
    }

    /** Calls the method of that name whose parameter count matches the arguments. */
    public static Object invokeMethod(Object target, String name, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Only the name and the parameter count are compared, so among overloads with the
                // same count the first one getDeclaredMethods lists is called. A match in a
                // subclass is found before one in a superclass.
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        // An exception thrown by the called method arrives as
                        // InvocationTargetException and is wrapped. An IllegalArgumentException
                        // from mismatched argument types is not a ReflectiveOperationException and
                        // escapes unwrapped.
                        return method.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot call " + name, e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name + " in " + target.getClass().getName());
    }

    /**
     * The nearest declaration wins, so a subclass field hides a superclass field of the same name.
     * The final message names the class the search started from.
     */
    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + type.getName());
    }
}
