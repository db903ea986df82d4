package com.cyrotec.app.mass.util;

/**
 * Reads a private field of a framework object (see com.cyrotec.app.util.ReflectUtil).
 */
public class ReflectUtil {

    public static Object getFieldValue(Object target, String name) {
        return com.cyrotec.app.util.ReflectUtil.getFieldValue(target, name);
    }
}
