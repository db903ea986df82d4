/*
 * Resolves a service type to a class with implClass, creates one instance through its no-argument
 * constructor and caches it by the requested type in IMPLS. getImpl is synchronized, so concurrent
 * first calls for a type create a single instance. Failures throw IllegalStateException and cache
 * nothing, so a later call tries again.
 */
package com.cyrotec.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared implementation per service type. A concrete class is created itself; for an
 * interface IFoo the class Foo or IFooImpl of its package is created.
 */
public class ImplFactory {

    /**
     * Keyed by the requested type, so asking for IFoo and then for Foo gives two separate
     * instances.
     */
    private static final Map<Class<?>, Object> IMPLS = new HashMap<>();

    public static synchronized Object getImpl(Class<?> type) {
        Object impl = IMPLS.get(type);
        if (impl == null) {
            impl = create(implClass(type));
            IMPLS.put(type, impl);
        }
        return impl;
    }

    private static Class<?> implClass(Class<?> type) {
        // Abstract classes go through the name lookup, the same as interfaces.
        if (!type.isInterface() && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            return type;
        }
        String simple = type.getSimpleName();
        String pkg = type.getPackage() == null ? "" : type.getPackage().getName() + ".";
        String[] candidates = {
                simple.length() > 1 && simple.charAt(0) == 'I' && Character.isUpperCase(simple.charAt(1)) ? pkg + simple.substring(1) : null,
                type.getName() + "Impl"};
        for (String name : candidates) {
            if (name == null) {
                continue;
            }
            try {
                // Loads and initializes the class with the type's own class loader.
                Class<?> c = Class.forName(name, true, type.getClassLoader());
                // A found class that does not implement the type is skipped, and the next
                // candidate is tried.
                if (type.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                // try the next name
            }
        }
        throw new IllegalStateException("no implementation of " + type.getName());
    }

    private static Object create(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
            // Lets private constructors be used.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // Covers a missing no-argument constructor, an abstract class and an exception thrown
            // by the constructor.
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
    }
}
