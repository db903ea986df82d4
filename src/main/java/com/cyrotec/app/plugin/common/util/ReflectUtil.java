package com.cyrotec.app.plugin.common.util;

/** Writes a private field of a framework object (see com.cyrotec.app.util.ReflectUtil). */
public class ReflectUtil {

    public static void setFieldValue(Object target, String name, Object value) {
        com.cyrotec.app.util.ReflectUtil.setFieldValue(target, name, value);
    }

    public static void setField(Object target, String name, Object value) {
        setFieldValue(target, name, value);
    }
}
