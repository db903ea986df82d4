package com.cyrotec.app.internet.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path of a request sent as a POST with its fields as a JSON body. useHttps asks for https when
 * the host setting names no scheme.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Post {
    String value();

    boolean useHttps() default false;
}
